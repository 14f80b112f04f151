/*
 * Formats numbers for display and converts loosely typed input into numbers. It abbreviates counts
 * with 万/亿 suffixes, buckets distances into labelled ranges, renders seconds as mm:ss, clamps or
 * defaults null and non-positive values, and spells integers in Chinese numerals. Every method is
 * static, and none of them writes shared state. The three lookup arrays are read only by
 * numberToChinese and sectionTOChinese. numberToChinese cuts a number into four-digit sections and
 * passes each one to sectionTOChinese.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number Parser
 */
public class NumberParseUtil {

	/**
	 * Chinese digit characters, indexed by digit value 0 to 9.
	 */
	public static String[] chnNumChar = {"零", "一","二","三","四","五","六","七","八","九"};
	/**
	 * Units for each four-digit section, indexed by section position counted from the lowest:
	 * units, ten-thousands, hundred-millions and trillions.
	 */
	public static String[] chnUnitSection = {"", "万","亿","万亿"};
	/**
	 * Place units inside one section, indexed by the digit's position 0 to 3 from the right.
	 */
	public static String[] chnUnitChar = {"", "十","百","千"};

	/**
	 * 将超过万的整数转成带有中文描述的数字
	 * 例如 118200转成11.8万
	 * @return
	 */
	public static String parse2mean(long count){
		String result;

		// Below 10000 the count is printed as a grouped integer; negative counts also take this
		// branch. Below 10^8 it is divided by 10^4 and floored to one decimal, so 118200 becomes
		// 11.82, then "11.8万". Larger counts are divided by 10^8 the same way.
		if(count < 10000l){
			DecimalFormat df = new DecimalFormat(",###");
			result = df.format(count);
		}else if(count < 100000000l){
			DecimalFormat df = new DecimalFormat(",##0.0");
			df.setRoundingMode(RoundingMode.FLOOR);
			result = df.format((new BigDecimal(count)).movePointLeft(4).doubleValue()) + "万";
		}else{
			DecimalFormat df = new DecimalFormat(",##0.0");
			df.setRoundingMode(RoundingMode.FLOOR);
			// For example, 250000000 gives 2.5, so "2.5亿". The ",##0.0" pattern always keeps one
			// decimal and groups thousands, so 123456789012 gives "1,234.5亿".
			result = df.format((new BigDecimal(count)).movePointLeft(8).doubleValue()) + "亿";

		}
		return result;
	}

	/**
	 * 十万以上加缀
	 */
	public static String parse2TenMean(long count){
		String result;

		// Same as parse2mean, except that the plain form extends up to 99999. So 99999 gives
		// "99,999", while 100000 gives "10.0万".
		if(count < 100000l){
			DecimalFormat df = new DecimalFormat(",###");
			result = df.format(count);
		}else if(count < 100000000l){
			DecimalFormat df = new DecimalFormat(",##0.0");
			df.setRoundingMode(RoundingMode.FLOOR);
			result = df.format((new BigDecimal(count)).movePointLeft(4).doubleValue()) + "万";
		}else{
			DecimalFormat df = new DecimalFormat(",##0.0");
			df.setRoundingMode(RoundingMode.FLOOR);
			result = df.format((new BigDecimal(count)).movePointLeft(8).doubleValue()) + "亿";
		}
		return result;
	}

	/**
	 * 将超过万的整数转成带有中文描述的数字，为空时返回"0"
	 * @return
	 */
	public static String parse2mean(Long count){
		// A null count yields "0" instead of being formatted.
		return count==null?"0":parse2mean(count.longValue());
	}

	public static Long integerToLong(Integer count){
		// A null count becomes 0; any other value is converted through its decimal string with the
		// same numeric value.
		return count==null?0l:Long.parseLong(String.valueOf(count));
	}

	/**
	 * The labels treat distance as kilometres. Up to 1 gives "1000m以内". Up to 10 is rounded up to
	 * whole kilometres, so 3.2 gives "4km内". Up to 50 is rounded up to a multiple of 5, so 12
	 * gives ceil(2.4)=3, times 5 is "15km内". Anything larger gives a fixed "beyond 50km" label.
	 */
	public static String getNearbyDistance(double distance) {
		StringBuilder result = new StringBuilder();

		if (distance <= 1) {
			result.append("1000m以内");
		} else if (distance <= 10) {
			result.append(String.format("%dkm内", (int) Math.ceil(distance)));
		} else if (distance <= 50) {
			result.append(String.format("%dkm内", (int) Math.ceil(distance / 5) * 5));
		} else {
			result.append("50km以外");
		}

		return result.toString();
	}

	/**
	 * 将String类型的字符串转成Long类型
	 * 字符串为空时处理成0
	 * @param value
	 * @return
	 */
	public static long parseLong(String value){
		// Empty input gives 0, but non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		return StringUtils.isEmpty(value)?0l:Long.parseLong(value);
	}

	/**
	 * 将String类型的字符串转成int类型
	 * 字符串为空时处理成0
	 * @param value
	 * @return
	 */
	public static int parseInteger(String value){
		// Same rule as parseLong: empty gives 0, and non-numeric text throws
		// NumberFormatException.
		return StringUtils.isEmpty(value)?0:Integer.parseInt(value);
	}

	/**
	 * 时间大于10，直接显示分钟，小于10拼接0
	 * @param time int 类型的时间
	 * @return 返回字符串类型的时间
	 */
	public static String parseTo00(Integer time) {
		time = time == null ? 0 : time;
		// A single digit gets a leading zero, so 5 becomes "05", 12 stays "12" and null becomes
		// "00".
		return time < 10 ? "0" + time : String.valueOf(time);

	}

	/**
	 * 将大于10000的数字处理成万
	 * @param count
	 * @return
	 */
	public static String parse2Tenthousand(Long count){
		String result;
		if(count!=null){
			// Only counts strictly above 10000 are scaled, so 10000 itself stays "10000". 123456
			// becomes 12.3456, floored to 12.34, giving "12.34万". The double's toString drops
			// padding, so 20000 gives "2.0万".
			if(count>10000l){
				BigDecimal bigDecimal = new BigDecimal(count);
				result = bigDecimal.movePointLeft(4).setScale(2,BigDecimal.ROUND_FLOOR).doubleValue()+"万";
			}else{
				result = String.valueOf(count);
			}
		}else{
			result = "0";
		}
		return result;
	}

	/**
	 * 将大于10000的数字处理成万
	 * @param count
	 * @return
	 */
	public static String parse2Tenthousand(Integer count){
		// A null Integer gives "0"; any other value is widened to Long and formatted by the Long
		// overload.
		return count!=null ? parse2Tenthousand(new Long(count)) : "0";
	}


	/**
	 * number为0是显示空字符，为非是正常显示
	 * @param number
	 * @return
     */
	public static String parse02Blank(Long number){
		// Null, zero and negative values all give an empty string.
		return number==null||number<=0?"":String.valueOf(number);
	}

	/**
	 * parse type is number
	 *   >0 return old value
	 *   <=0 return 0
	 * @param number
	 * @return
	 */
	public static Number parseNumber(Number number){
		// Non-positive Long, Integer, Double and Float values become zero of the same type, and
		// null becomes Integer 0. Any other Number subtype is returned unchanged.
		if(number==null){
			number=0;
		}else if(number instanceof Long){
			number=number.longValue()>0?number.longValue():0l;
		}else if(number instanceof Integer){
			number=number.intValue()<=0?0:number.intValue();
		}else if(number instanceof Double){
			number=number.doubleValue()<=0?0d:number.doubleValue();
		}else if(number instanceof Float){
			number=number.floatValue()<=0?0f:number.floatValue();
		}
		return number;
	}
	public static String parseFormat(Double value,String format){
		String result;
		// A null value gives an empty string. format is a DecimalFormat pattern, and an invalid
		// pattern throws IllegalArgumentException.
		if(value==null){
			result="";
		}else{
			DecimalFormat df=new DecimalFormat(format);
			result=df.format(value);
		}
		return result;
	}

	public static String parseFormat(Float value,String format){
		String result;
		// A null value gives an empty string, as in the Double overload.
		if(value==null){
			result="";
		}else{
			DecimalFormat df=new DecimalFormat(format);
			result=df.format(value);
		}
		return result;
	}

	/**
	 * Returns true only if every character satisfies Character.isDigit, which also accepts
	 * non-ASCII digits. An empty string returns true, and a null string throws
	 * NullPointerException.
	 */
	public static boolean isDigit(String str){
		boolean flag=true;
		for(int i=0;i<str.length();i++){
			if(!Character.isDigit(str.charAt(i))){
				flag=false;
				break;
			}
		}
		return flag;
	}

	public static String parseTime(Long time,boolean isMill){
		// Uses ":" as the separator between minutes and seconds.
		return parseTime(time,isMill,":");
	}

	public static String parseTime(Long time,boolean isMill,String ch){
		String result;

		// Null or non-positive time gives "00:00", which uses ":" whatever ch is.
		if(time!=null&&time>0){
			if(isMill){
				// Milliseconds are rounded up to whole seconds, so 1001 ms counts as 2 s.
				time=(time+999l)/1000l;
			}
			// Minutes are not wrapped into hours, so 3725 s gives 62 minutes and 5 seconds,
			// "62:05".
			int minute=(int)(time/60);
			int second=(int)(time-minute*60);

			StringBuilder builder=new StringBuilder();

			if(minute<10){
				builder.append("0");
			}
			builder.append(minute);
			builder.append(ch);
			if(second<10){
				builder.append("0");
			}
			builder.append(second);

			result=builder.toString();
		}else{
			result="00:00";
		}

		return result;
	}

	public static boolean parse2Boolean(Integer flag){
		// Only the value 1 yields true; null and every other value yield false.
		return flag!=null&&flag==1?true:false;
	}

	/**
	 *
	 * @Description: 阿拉伯数字转中文
	 * @param num
	 * @return
	 */
	public static String numberToChinese(int num){
		// Negative input skips the loop and returns an empty string. Zero is returned early as
		// "零".
		String IntegerStr = new String();
		String returnValue; // 返回值
		if(num == 0){
			returnValue = "零";
			return returnValue;
		}

		boolean needZero = false; // 前一个section四位数中末位是否有零
		int unitPos = 0; // 哪个节上单位判断
		String strIns = "";
		returnValue = new String();
		// Sections are processed from the lowest upward, and each one's text is prepended to the
		// result. An int has at most three sections, so unitPos stays within chnUnitSection. For
		// example, 10005 gives "五", then a 零 is inserted, then "一万", so "一万零五".
		while(num > 0){
			int section = num % 10000;	// 每节4位数
			if(needZero){
				returnValue = chnNumChar[0] + returnValue;
			}
			IntegerStr = sectionTOChinese(section, IntegerStr);

			// An all-zero section gets no unit. So in 100000000 the two zero sections add nothing
			// and the result is "一亿".
			if (section != 0){
				strIns = chnUnitSection[unitPos];
				IntegerStr = IntegerStr + strIns;
			}else{
				strIns = chnUnitSection[0];
				IntegerStr = strIns + IntegerStr;
			}

			returnValue = IntegerStr + returnValue;
			IntegerStr = "";
			// Marks a lower section that is non-zero but below 1000. The next, higher section then
			// inserts a 零 to stand for the missing leading digits.
			needZero = (section < 1000 && section > 0);
			num = num / 10000;
			unitPos++;
		}
		return returnValue;
	}

	/**
	 *
	 * @Description: 4位数阿拉伯数字转中文
	 * @param section
	 * @param IntegerStr
	 * @return
	 */
	public static String sectionTOChinese(int section, String IntegerStr){
		// Digits are walked from the lowest, each prepending digit plus place unit onto
		// IntegerStr, so any text passed in ends up after the section's text. zero starts true, so
		// trailing zeros add nothing. A run of zeros between non-zero digits adds a single 零: 1005
		// gives "五", then "零五", then "一千零五". A section of 0 returns IntegerStr unchanged. A lone
		// 10 gives "一十".
		String setionChinese = new String();
		int unitPos = 0;
		boolean zero = true;
		while(section > 0){
			int v = section % 10;
			if(v == 0){
				if(!zero){
					zero = true;
					IntegerStr = chnNumChar[0] + IntegerStr;
				}
			}else{
				zero = false; // v > 0
				setionChinese = chnNumChar[v];
				setionChinese = setionChinese + chnUnitChar[unitPos];
				IntegerStr = setionChinese + IntegerStr;
			}

			unitPos++;
			section = section / 10;
		}
		return IntegerStr;
	}

}
