/*
 * Static helpers that format numbers, durations and timestamps for display, validate user input,
 * mask personal data, and handle the clipboard, installed-app checks and images. The methods are
 * independent except that getTime(long) calls the date-format helpers and saveBitmap decodes a
 * sampled picture through the two private bitmap helpers before shrinking it. checkMobile and
 * checkEmail also show a toast through ToastUtilsjava when they fail, while checkPwd and
 * checkIdCard only return the result. The URL helpers build on HttpUtilsJava.BASE_URL.
 */
package org.fc.yunpay.user.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.widget.EditText;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.HttpUtilsJava;

/***
 * 关于字符串等数据的小处理逻辑，
 * 
 */
public class StringUtils {
	/*
	* 保留小数位数
	* */
	public static final int PRECISION = 1;//数字精度
	/** The yyyy-mm-dd hh:mm:ss pattern. */
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar numbers Sunday as 1, so index 0 is
	 * Sunday and 6 is Saturday.
	 */
	static String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	public static String convertStr(String str, String newStr){
		// Only null or zero-length input falls back to newStr; a string of spaces is returned
		// unchanged.
		if(TextUtils.isEmpty(str)){
			return newStr;
		}else{
			return str;
		}
	}

    public static String convertToEmptyIfNull(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

	public static String ellipsize(String str, int size){
		if(TextUtils.isEmpty(str)){
			return "";
		}
		// size is the number of characters kept before the appended "...": ellipsize("abcdefg", 5)
		// gives "abcde...", while a string of exactly size characters is returned as is.
		if(str.length() > size){
			str = str.substring(0, size) + "...";
		}
		return str;
	}

	public static String ellipsizeNickname(String str){
		return ellipsize(str, 5);
	}

    /**
     * 格式化数字
	 * 大于999999，单位为万
     * */
    public static String formatNum(long number){
        String result;
        // Below one million the value, with negatives clamped to 0, is handed to YbUtils; from one
        // million up it is divided by 1,000,000 and truncated to two decimals, so 12,345,678
        // becomes "12.34万".
        if(number < 1000000){
            if(number < 0l){
                number = 0l;
            }
			result = YbUtils.INSTANCE.formatServiceMoney(String.valueOf(number));
        }else{
            BigDecimal bigNum = new BigDecimal(number);
            bigNum = bigNum.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_DOWN);
			result = bigNum.toEngineeringString() + "万";
        }
        return result;
    }

	/** 格式化数字
	 * 大于999999，单位为万
	 * */
	public static String formatNum(String number){
		if(TextUtils.isEmpty(number)){
			return "0.0000";
		}
		String result;
		// The string must hold a whole number: toBigIntegerExact throws ArithmeticException for a
		// nonzero fraction such as "12.5", while "12.00" passes; non-numeric text throws
		// NumberFormatException.
		long longNumber = new BigDecimal(number).toBigIntegerExact().longValue();
		if(longNumber < 1000000){
			if(longNumber < 0l){
				longNumber = 0l;
			}
			result = YbUtils.INSTANCE.formatServiceMoneyTwo(String.valueOf(longNumber));
		}else{

			// This branch divides the original string rather than longNumber, so "2500000" gives
			// "2.50万".
			BigDecimal bigNum = new BigDecimal(number);
			bigNum = bigNum.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_DOWN);
			result = bigNum.toEngineeringString() + "万";
		}
		return result;
	}

	/** 格式化数字
	 * 大于9999.9999，单位为万
	 * */
	public static String formatNumTwo(String number){
		if(TextUtils.isEmpty(number)){
			return "0.0000";
		}
		String result;
		// Multiplying by 10,000 before the exact conversion means at most four decimal places are
		// accepted ("1.23456" throws), and the 100,000,000 threshold on the scaled value is the
		// same as the input being below 10,000.
		long longNumber = new BigDecimal(number).multiply(new BigDecimal("10000")).toBigIntegerExact().longValue();
		if(longNumber < 100000000){
			// Exactly four truncated decimals are kept, so "3.5" gives "3.5000"; at or above the
			// threshold "12345.6" becomes 1.23 and "1.23万".
			result = new BigDecimal(number).setScale(4, BigDecimal.ROUND_DOWN).toEngineeringString();
		}else{
			BigDecimal bigNum = new BigDecimal(number);
			bigNum = bigNum.divide(new BigDecimal("10000"), 2, BigDecimal.ROUND_DOWN);
			result = bigNum.toEngineeringString() + "万";
		}
		return result;
	}
    /**
     * short转换成String
     * */
    public static String toString(short value){
        return String.valueOf(value);
    }

    /**
     * Short转换成String
     * */
    public static String toString(Short value){
        if(value != null){
            return String.valueOf(value);
        }
        return "";
    }

    public static String toString(Short value, String defaultVal){
        if(value != null){
            return String.valueOf(value);
        }
        return defaultVal;
    }

	/**
	 * int转换成String
	 * */
	public static String toString(int value){
		return String.valueOf(value);
	}

	/**
	 * int转换成String
	 * */
	public static String toString(Integer value){
		if(value != null){
			return String.valueOf(value);
		}
		return "";
	}

	public static String toString(Integer value, String defaultVal){
		if(value != null){
			return String.valueOf(value);
		}
		return defaultVal;
	}

	/**
	 * Long转换成String
	 * */
	public static String toString(Long value, String defaultVal){
		if(value != null){
			return String.valueOf(value);
		}
		return defaultVal;
	}


	//手机号正则验证
	public static boolean checkMobile(String mobile) {

		// Each failure shows its own toast before returning false; a valid number is exactly 11
		// digits starting with 1, e.g. "13812345678".
		if (TextUtils.isEmpty(mobile)) {
			ToastUtilsjava.showBlackToast("手机号不能为空");
			return false;
		}
		boolean istrue = Pattern.matches("^1[0-9]{10}$", mobile);
		if (!istrue) {
			ToastUtilsjava.showBlackToast("手机号输入有误，请重新输入");
			return false;
		}
		return istrue;

	}

	/**
	 * 18位（最后一位为校验码）或15位身份证号
	 */
	public static boolean checkIdCard(String idCard){
		// Pattern.matches requires the whole string to match 17 digits plus a digit or x/X, or
		// exactly 15 digits; no check digit is computed, and a null argument throws
		// NullPointerException.
		return Pattern.matches("\\d{17}[\\dxX]|\\d{15}", idCard);
	}

//	验证邮箱地址是否正确
	public static boolean checkEmail(String email) {
		if(TextUtils.isEmpty(email)){
			// An empty address counts as valid and shows no toast; only a non-empty string that
			// fails the pattern triggers the message.
			return true;
		}else{
			boolean isMatch = email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
			if (isMatch) {
				return true;
			} else {
				ToastUtilsjava.showBlackToast("Email不正确");
				return false;
			}
		}
	}



	/**
	 * 获得隐藏部分手机号码的手机
	 *
	 * @param mobile
	 * @return
     */
	public static String getSafeMobile(String mobile){
		int mobileLength = mobile.length();
		StringBuilder sb = new StringBuilder(11);
		// Characters at indexes 3 to 6 become '*', so "13812345678" gives "138****5678"; a shorter
		// string masks only the indexes it has.
		for(int i = 0; i < mobileLength; i++){
			if(i >= 3 && i <= 6){
				sb.append("*");
			}else{
				sb.append(mobile.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 相对路径拼接成完整地址，http和file开头的保持不变
	 * */
	public static String getHttpURL(String url){
		if(TextUtils.isEmpty(url)){
			return "";
		}else{
			// One leading slash is removed before the prefix test, so "/img/a.png" becomes
			// BASE_URL + "img/a.png"; the test is case-sensitive and "http" also covers "https".
			if(url.startsWith("/")){
				url = url.substring(1, url.length());
			}
			if(!(url.startsWith("http") || url.startsWith("file"))){
				return HttpUtilsJava.BASE_URL + url;
			}else{
				return url;
			}
		}
	}

	/**
	 * 相对路径拼接成完整地址，http开头的保持不变
	 * */
	public static String getHttpURLt(String url){
		if(TextUtils.isEmpty(url)){
			return "";
		}else{
			// Unlike getHttpURL, a leading slash is kept and "file" URLs get the BASE_URL prefix
			// too.
			if(url.startsWith("http")){
				return url;
			}else{
				return HttpUtilsJava.BASE_URL + url;
			}
		}
	}

	/**
	 *获取个性签名，如果为空就显示默认签名
	 * */
	public static String getSignature(String signature){
			if(TextUtils.isEmpty(signature)){
				return "该用户很懒，什么都没有写......";
			}else{
				return signature;
			}
	}

	/**
	 *如果为空就显示未知
	 * */
	public static String isStringEmpty(String str ){
		if(TextUtils.isEmpty(str)){
			return "未知";
		}else{
			return str;
		}
	}

	/**
	 * 复制文本
	 * @param context
	 * @param str
     */
	public static void copyText(Context context, String str){
		ClipboardManager cbm=(ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
		cbm.setPrimaryClip(ClipData.newPlainText("Label", str));
	}

	/**
	 *  校验密码长度及字母数字组合
	 * @return
	 */
	public static boolean checkPwd(String mPassword)
	{
		if (TextUtils.isEmpty(mPassword)) {
			return false;
		} else if (mPassword.length() < 7||mPassword.length()>13) {
			return false;
		} else {
			// With matches() the whole password must either begin with a letter and end with a
			// digit, or end with a letter and contain a digit before it: "abc1234" and "12345ab"
			// pass, "abc123!" fails.
			Pattern patternCard = Pattern.compile("^[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]");
			Matcher matcherCard = patternCard.matcher(mPassword);
			return matcherCard.matches();
		}
	}


//	获取时间
	public static String getTime(long time) {
		Calendar Ncalendar = Calendar.getInstance();
		Calendar Ocalendar = Calendar.getInstance();
		Ocalendar.setTimeInMillis(time);
		String anHourStr="";
		// Hours 0–5, 6–11, exactly 12, 13–17 and 18–23 each pick one label, which stays literal in
		// the pattern because SimpleDateFormat treats only ASCII letters as pattern letters.
		int hour = Ocalendar.get(Calendar.HOUR_OF_DAY);
		if(hour >= 0 && hour < 6){
			anHourStr = "凌晨";
		}else if(hour >= 6 && hour < 12){
			anHourStr = "早上";
		}else if(hour == 12){
			anHourStr = "中午";
		}else if(hour > 12 && hour < 18){
			anHourStr = "下午";
		}else if(hour >= 18){
			anHourStr = "晚上";
		}
		String formatStr = anHourStr+ " HH:mm";
		String strs = "";
		boolean a = Ncalendar.get(Calendar.YEAR) == Ocalendar.get(Calendar.YEAR);//最后修改时间是否今年
		if(a){
			boolean c = Ncalendar.get(Calendar.MONTH) == Ocalendar.get(Calendar.MONTH);//修改月份和现在月份
			if(c){
				//同年同月
				int b = Ncalendar.get(Calendar.DAY_OF_MONTH) - Ocalendar.get(Calendar.DAY_OF_MONTH);//b天之前的日期
				// b is the day-of-month difference within the same month: 0 shows only the time, 1
				// adds the yesterday prefix, 2 to 6 may show a weekday, and anything else,
				// including negative values for future times, shows the full date. A time on the
				// previous month's last day takes the different-month branch and shows a date.
				switch (b){
					case 0:
						return getHourAndMin(time, formatStr);
					case 1:
						strs = "昨天 "+ getHourAndMin(time, formatStr);
						return strs;
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						//同一周内显示星期几，周日除外
						if (Ocalendar.get(Calendar.WEEK_OF_MONTH) == Ncalendar.get(Calendar.WEEK_OF_MONTH)
								&& Ocalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
							return dayNames[Ocalendar.get(Calendar.DAY_OF_WEEK) - 1];
						}
						return getTime(time, "yyyy年M月d日");
					default:
						return getTime(time, "yyyy年M月d日");
				}
			} else {//同年不同月
				strs = getTime(time, "yyyy年M月d日");
			}
			return strs;
		} else {//不同年份年
			strs=getYearTime(time, "yyyy年M月d日");
			return strs;
		}
	}
	/**
	 * This method, getTime(long, String) and getYearTime each build a new SimpleDateFormat with
	 * the default locale and time zone per call, so no formatter state is shared.
	 */
	public static String getHourAndMin(long time, String str) {//时:分
		SimpleDateFormat format = new SimpleDateFormat(str);
		Date date = new Date(time);
		return format.format(date);
	}
	public static String getTime(long time, String str) {//按给定格式
		SimpleDateFormat format = new SimpleDateFormat(str);
		Date date = new Date(time);
		return format.format(date);
	}
	public static String getYearTime(long time,String str) {//年月日
		SimpleDateFormat format = new SimpleDateFormat(str);
		Date date = new Date(time);
		return format.format(date);
	}

/**
 * 大于一分钟的资产部划转字符串转换
 * @param time
 * @return
 */
	public static String getTimeMinute(int time) {
		// Seconds become mm:ss below one hour and hh:mm:ss from one hour up, each part padded to
		// two digits: 5 gives "00:05", 75 gives "01:15", 3725 gives "01:02:05"; hours are not
		// capped, so 360000 gives "100:00:00".
		if (time < 10) {
			return "00:0" + time+"";
		} else if (time < 60) {
			return "00:"+time+"";
		} else if (time < 60*60) {
			int m = time / 60;
			int s = time - m * 60;
			if (m < 10) {
				if (s < 10) {
					return "0" + m + ":0" + s;
				} else {
					return "0" + m + ":" + s;
				}
			} else {
				if (s < 10) {
					return m + ":0" + s;
				} else {
					return m + ":" + s;
				}
			}
		} else {
			int h = time / (60*60);
			int d = time - h * 3600;
			int m = d / 60;
			int s = d - m * 60;
			if (h < 10) {
				if (m < 10) {
					if (s < 10) {
						return "0" + h + ":0" + m+":0" + s;
					} else {
						return "0" + h + ":0" + m+":" + s;
				    }
				}else{
					if (s < 10) {
						return "0"+h+":"+m + ":0" + s;
					} else {
						return "0"+h+":"+m + ":" + s;
					}
				}
			} else {
				if (m < 10) {
					if (s < 10) {
						return h + ":0"+m+":0" + s;
					} else {
						return h + ":0"+m + ":" + s;
					}
				} else {
					if (s < 10) {
						return h+":"+m + ":0" + s;
					} else {
						return h+":"+m + ":" + s;
					}
				}

			}

		}
	}

	public static double formatTwo(String str) {
		// Rounds half up to two decimals, so "2.345" gives 2.35; the result is a double, so
		// trailing zeros such as in "2.50" are not kept.
		return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	//检测支付宝是否安装
	public static boolean checkAliPayInstalled(Context context) {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// True when any installed activity resolves a VIEW intent for this URI scheme; no package
		// name is checked.
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}
	/*判断是否安装微信 */
	public static boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		// Scans every installed package for an exact package-name match, so the cost grows with
		// the number of installed apps.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if(pinfo != null) {
			for(int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
	//姓名隐藏部分信息
	public static String getSafeName(String names){
		if(TextUtils.isEmpty(names)){
			return names;
		}else{
			// All characters but the last are masked, so "abc" gives "**c"; a one-character name,
			// null or empty input is returned unchanged.
			if(names.length()>1){
				StringBuilder stringBuilder=new StringBuilder();
				for (int i = 0; i <names.length(); i++) {
					char name=names.charAt(i);
					if (i>=0&&i<=names.length()-2){
						stringBuilder.append('*');
					}else {
						stringBuilder.append(name);
					}
				}
				return stringBuilder.toString();
			}else{
				return names;
			}
		}
	}

	public static String getSafeIdCard(String idCard){
		if(TextUtils.isEmpty(idCard)){
			return idCard;
		}else{
			// Keeps only the first and last characters, so "123456" gives "1****6"; two characters
			// or fewer, null or empty are returned unchanged.
			if(idCard.length()>2){
				StringBuilder builder=new StringBuilder();
				for (int i = 0; i < idCard.length(); i++) {
					char card=idCard.charAt(i);
					if (i>=1&&i<=idCard.length()-2){
						builder.append('*');
					}else {
						builder.append(card);
					}
				}
				return builder.toString();
			}else{
				return idCard;
			}
		}

	}

	/**
	 * 设置KeyListener 限制输入的字符
	 * @param str 可输入的字符串
	 * @param mEditText EditText控件
	 */
	public static void  setDigits(final String str, EditText mEditText){
		final char[] acceptedCharArray = new char[str.length()];
		for (int i=0 ; i< str.length();i++){
			acceptedCharArray[i]=str.charAt(i);
		}
		// DigitsKeyListener asks getAcceptedChars for the allowed set, so only characters found in
		// str can be typed.
		mEditText.setKeyListener(new DigitsKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return acceptedCharArray;
			}
		});
	}

	public static String itemIsNull(String money){
		// Only null is replaced with the string resource; an empty string is returned as is.
		if (money!=null){
			return money;
		}else {
				return MyApplication.mContext.getString(R.string.asset_detail_item_text_28);
		}

	}
	/**
	 * 压缩图片大小，当图片的质量小于200k的时候就不再压缩
	 * */
	public static  String saveBitmap(String path,String name) {
		//验证是否是图片
		Bitmap bitmap = decodeSampledBitmapFromPath(path, 2000, 2000);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// An undecodable file gives a null bitmap and the method returns "", while a write failure
		// below returns null, so callers see two different failure values.
		if (bitmap==null){
			return "";
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Size is counted in whole kilobytes, so up to 204,799 bytes ends the loop. Quality steps
		// down 90, 80, … 20, then 10, which is below 11 and is the final try even if the result is
		// still over 200 KB.
		while (baos.toByteArray().length / 1024 > 200) {//大于200k开始压缩
			baos.reset();// 重置baos即清空baos
			options -= 10;//每次循环让压缩的比率减小10%
			if(options<11){//质量过低时最后压缩一次后停止
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				break;
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		// The JPEG goes to the root of external storage, not Constant.FILE_PATH, and an existing
		// file with the same name is overwritten.
		String sdcardPath = String.valueOf(Environment.getExternalStorageDirectory());//获取路径。
		File file1=new File(sdcardPath);
		if (!file1.exists()){
			file1.mkdirs();
		}
		File file2=new File(sdcardPath,name);
		try {
			FileOutputStream os=new FileOutputStream(file2);
			try {
				os.write(baos.toByteArray());
				os.flush();
			} finally {
				// Closing in finally releases the stream even when write or flush throws; that
				// IOException is then caught below.
				os.close();
			}
			Log.e("+Compress+++++",""+file2.getAbsolutePath());
			return file2.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}
	//按采样率解码，避免oom导致bitmap为null
	private static Bitmap decodeSampledBitmapFromPath(String pathName, int reqWidth, int reqHeight) {
		// With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
		// allocated; the second decode then uses the computed inSampleSize.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName,options);
		options.inSampleSize = caculateInSampleSize(options,reqWidth,reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName,options);
	}

	private static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int width = options.outWidth;
		final int hight = options.outHeight;
		int inSampleSize = 1;
		// E.g. 4000x3000 against 2000x2000 gives round(2.0)=2 and round(1.5)=2, so 2; 2500x1000
		// gives 1 and 1, so full size.
		if (width < reqWidth && hight < reqHeight) {
			inSampleSize = 1;
		} else {
			final int widthRadio = Math.round(width * 1.0f / reqWidth);
			final int heightRadio = Math.round(hight * 1.0f / reqHeight);
			inSampleSize = Math.max(widthRadio, heightRadio);

		}
		return inSampleSize;
	}
	public static boolean isNumeric(String str) {
		if (str == null) {
			return false;
		} else if (str.length() > 0) {
			for (int i = 0; i < str.length(); i++) {
				if (Character.isDigit(str.charAt(i)) == false) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据url显示图片
	 * @param url
	 * @return
	 */
	public static Bitmap getUrl(String url){
		Bitmap bitmap = null;
		try {
			// Any exception, including a ClassCastException for a non-HTTP URL or a network error,
			// is caught and yields null, as does a stream BitmapFactory cannot decode; the call
			// blocks on the network, so it belongs off the main thread.
			URL picurl = new URL(url);
			// 获得连接
			URLConnection conn = picurl.openConnection();
			//获得文件大小
			int length = ((HttpURLConnection)conn).getContentLength();
			conn.connect();
			// 获得图像
			InputStream input = conn.getInputStream();
			//网络文件流转换成缓存文件流，大小未知时使用默认缓冲
			BufferedInputStream bufferedInputStream = length > 0
					? new BufferedInputStream(input,length)
					: new BufferedInputStream(input);
			// 显示图像
			bitmap = BitmapFactory.decodeStream(bufferedInputStream);
			//关闭输入流
			bufferedInputStream.close();
			//关闭输入流
			input.close();


		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

}
