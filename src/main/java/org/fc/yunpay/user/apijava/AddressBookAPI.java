/*
 * Declares four Retrofit POST calls for the address book and SMS sending, and each returns an
 * Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AddressBookAPI {
	@POST("mobileb/pblistm.do")
	Observable<HttpResultjava<String>> getAddressBook(@Body Map<String, String> map);
	
	/**
	 * Unlike getAddressBook, this call and the two after it type map values as Object, so the body
	 * can carry values that are not strings.
	 */
	@POST("mobileb/pbsavem.do")
	Observable<HttpResultjava<String>> setAddressBook(@Body Map<String, Object> map);


	//转赠短信发送
	@POST("mobileb/pbsendm.do")
	Observable<HttpResultjava<String>> getMessage(@Body Map<String, Object> map);

	
	//获取短信模板
	@POST("mobileb/pbtempm.do")
	Observable<HttpResultjava<String>> getMobiledPbtempm(@Body Map<String, Object> map);
}
