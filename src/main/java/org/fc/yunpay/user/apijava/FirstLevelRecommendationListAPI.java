/*
 * Declares one Retrofit POST call to yau/pbrecd.do that sends a string map and returns an
 * Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FirstLevelRecommendationListAPI {
    @POST("yau/pbrecd.do")
    Observable<HttpResultjava<String>> yauPbqrd(@Body Map<String, String> map);
}
