package org.fc.yunpay.user.utils;

import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.common.MyApplication;

/***
 * 关于字符串等数据的小处理逻辑，
 * 
 */
public class StringUtilsTwo {

	/**
	 * 设置KeyListener 限制输入的字符
	 * @param str 可输入的字符串
	 * @param mEditText EditText控件
	 */
	public static void  setDigits(final String str, EditText mEditText){
		// The accepted set is copied once. The listener then drops any typed character not in it
		// and replaces the EditText's current key listener.
		final char[] acceptedCharArray = new char[str.length()];
		for (int i=0 ; i< str.length();i++){
			acceptedCharArray[i]=str.charAt(i);
		}
		mEditText.setKeyListener(new DigitsKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return acceptedCharArray;
			}
		});
	}

	/**
	 * Null yields the string resource, and an empty string passes through. This needs
	 * MyApplication.mContext set.
	 */
	public static String itemIsNull(String money){
		if (money!=null){
			return money;
		}else {
			return MyApplication.mContext.getString(R.string.asset_detail_item_text_28);
		}

	}

}
