/*
 * Inserts thousands separators into numbers inside display text, gated by a global owner setting.
 * findNumericRanges locates the runs of digits, and formatNumbersInText hands them to
 * formatThousandsTemplate. That method swaps each run for a positional placeholder and fills it
 * with formatThousands, which uses String.format. The entity helpers build ThousandsEntity pieces,
 * and toSpannedText joins them into spannable text, formatting only pieces whose Flag is 1.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ThousandsFormatUtils {
  
  /**
   * 找出字符串中各个数字所在的区间[起始, 结束)
   */
  public static List<Integer[]> findNumericRanges(String text) {
    List<Integer[]> keywordRanges = new ArrayList<>();
    if(text != null && !"".equals(text)){
      int presentPositionStart = -1;
      int presentPositionEnd = -1;
      StringBuilder keyword = new StringBuilder();
      // Grows keyword one character at a time; a run stays open while keyword looks like a number,
      // a minus before a digit, or a point or comma between two digits.
      for (int i = 0; i < text.length(); i++) {
        //把关键字添加进词语
        keyword.append(String.valueOf(text.charAt(i)));
        if (keyword.toString().matches("-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?|^-?\\d{1,3}([,]\\d{3})+(.[0-9]+)?")
            || keyword.toString().equals("-") && i < text.length()-1 && CharTypeUtils.isNumericChar(text.charAt(i+1))
            || keyword.toString().endsWith(".") && i > 0 && CharTypeUtils.isNumericChar(text.charAt(i-1)) && i < text.length()-1 && CharTypeUtils.isNumericChar(text.charAt(i+1))
            || keyword.toString().endsWith(",") && i > 0 && CharTypeUtils.isNumericChar(text.charAt(i-1)) && i < text.length()-1 && CharTypeUtils.isNumericChar(text.charAt(i+1))) {
          if (presentPositionStart < 0) {
            presentPositionStart = i;
          }
          if (i + 1 > presentPositionEnd) {
            presentPositionEnd = i + 1;
          }
        } else {
          // A character that breaks the pattern clears keyword, which ends the run, and that
          // character is not kept to start a new one.
          keyword.delete(0, keyword.length());
        }
        //找到关键字，存入数组，并重置Start和End位置，准备下一次查找
        if ((!(keyword.toString().matches("-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?|^-?\\d{1,3}([,]\\d{3})+(.[0-9]+)?") || keyword.toString().equals("-") && i < text.length()-1 && CharTypeUtils.isNumericChar(text.charAt(i+1)) || keyword.toString().endsWith(".") && i > 0 && CharTypeUtils.isNumericChar(text.charAt(i-1)) && i < text.length()-1
            && CharTypeUtils.isNumericChar(text.charAt(i+1)) || keyword.toString().endsWith(",") && i > 0 && CharTypeUtils.isNumericChar(text.charAt(i-1)) && i < text.length()-1 && CharTypeUtils.isNumericChar(text.charAt(i+1))) || i == text.length() - 1)
            && presentPositionStart >= 0 && presentPositionEnd >= 0) {
          // Because keyword was just cleared on a break, a run is stored once, either on the
          // breaking character or at the last index. For "ab12.5c" the run opens at 2, the point
          // passes because digits surround it, and c closes [2, 6).
          Integer[] indexPair = new Integer[2];
          indexPair[0] = presentPositionStart;
          indexPair[1] = presentPositionEnd;
          keywordRanges.add(indexPair);
          presentPositionStart = -1;
          presentPositionEnd = -1;
        }
      }
    }
    
    return keywordRanges;
  }
  
  /**
   * 给括号内的数字添加千分位
   */
  public static ThousandsEntity buildBracketedEntity(String normalStr,String numericStr,String endNormalStr){
    ThousandsEntity entity = new ThousandsEntity();
    // Brackets are added only when normalStr is non-empty and differs from endNormalStr, so
    // "Total", "1234" and " kg" give "Total(1234 kg)", with a null number shown as "0"; otherwise
    // only normalStr is kept.
    if(!TextUtils.isEmpty(normalStr) && !normalStr.equals(endNormalStr)){
      entity.getSourceData().add(new ThousandsEntity.InnerTData(normalStr + "("));
      entity.getSourceData().add(new ThousandsEntity.InnerTData(numericStr == null?"0":numericStr, 1, true));
      entity.getSourceData().add(new ThousandsEntity.InnerTData(endNormalStr+ ")"));
    }else{
      entity.getSourceData().add(new ThousandsEntity.InnerTData(normalStr));
    }
    return entity;
  }
  public static ThousandsEntity buildValueEntity(Activity act,CharSequence num,String unit){
    ThousandsEntity entity = new ThousandsEntity();
    // The number piece gets the extra arguments 1 and true, as the bracketed number above does;
    // the unit is a plain piece.
    entity.getSourceData().add(new ThousandsEntity.InnerTData(num == null?"0":num.toString(), 1, true));
    entity.getSourceData().add(new ThousandsEntity.InnerTData(unit));
    return entity;
  }
  public static CharSequence toSpannedText(Context context, ThousandsEntity entity) {
    CharSequence res = "";
    // Returns an empty string for a null or empty entity.
    if(entity != null && entity.sourceData != null && !entity.sourceData.isEmpty()){
      String temp;
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      StringBuilder stringBuilder = new StringBuilder();
      for (ThousandsEntity.InnerTData innerTData :entity.sourceData) {
        temp = innerTData.str == null ? "" : innerTData.str;
        // Pieces with Flag 1 are formatted with digits -1, which keeps each number's own decimal
        // places; isRichFlag is passed to SpanUtils for every piece.
        spannableStringBuilder.append(innerTData.Flag == 1
            ? SpanUtils.makeConditionalClickable(innerTData.isRichFlag,  formatNumbersInText(context,temp, -1))
            : SpanUtils.makeConditionalClickable(innerTData.isRichFlag,   temp));
        stringBuilder.append(temp);
      }
      // Also records the unformatted concatenation on the entity, so this call changes its
      // argument.
      entity.setOriginalText(stringBuilder);
      res = spannableStringBuilder;
    }
    return res;
  }
  
  /**
   * 给数字添加千分位。
   *
   * @param str 纯数字的字符串
   * @param digits 保留的位数
   * @return 返回转换后的数字
   */
  public static String formatThousands(Context context, String str, int digits) {
    // When the global setting is off, the input comes back unchanged, even if it is empty.
    if (!OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
      return str;
    }
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    String currencySymbol = CurrencyUtils.getCurrencySymbol(context);
    String currencySymbolPrex = "";
    boolean match = str.contains(currencySymbol);
    if (match) {
      // The prefix is everything up to and including the whole currency symbol.
      // Example: "¥1234.5" splits into "¥" and "1234.5".
      currencySymbolPrex = str.substring(0, str.indexOf(currencySymbol) + currencySymbol.length());
      str = str.substring(str.indexOf(currencySymbol) + currencySymbol.length());
    }
    try {
      // %,.2f 千分位格式化
      StringBuilder builder = new StringBuilder();
      builder.append("%,");
      // A negative digits copies the input's own decimal count: "1234.5" gives "%,.1f" and so
      // "1,234.5", while "1234" gives "%,.0f".
      if (digits >= 0) {
        builder.append(".").append(digits);
      } else {
        builder.append(".");
        if(str.contains(".")){
          builder.append(str.length() - str.indexOf(".") - 1);
        }else{
          builder.append(0);
        }
      }
      builder.append("f");
      // String.format without a locale uses the default one, so the separator character follows
      // it. A value BigDecimal cannot parse throws NumberFormatException and leaves str
      // unformatted; the prefix is put back either way.
      str = String.format(builder.toString().toLowerCase(), new BigDecimal(str.trim()));
    } catch (NumberFormatException e) {
    }
    return match?(currencySymbolPrex + str):str;
  }
  
  
  
  /**
   * 把模板中从左到右依次出现的参数文本替换为添加千分位后的文本
   *
   * @param digist -1代表默认，否则代表需要保留的小数精度位数
   */
  public static String formatThousandsTemplate(Context context, String template,
                                               int digist, CharSequence... args) {
    boolean should = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    if (args == null || args.length <= 0  || TextUtils.isEmpty(template) || !should) {
      return template;
    }
    int len = args.length;
    String[] temp = new String[len];
    int startIndex = 0;
    // Doubling % stops literal percent signs from being read as format specifiers by String.format
    // below.
    template = template.replaceAll("%", "%%");//模板内容中包含的%需要转义
    StringBuilder strtmp = new StringBuilder(template);
    for (int i = 0; i < args.length; i++) {
      String arg = args[i].toString();
      // Each argument is searched from startIndex, just past the previous placeholder, so repeated
      // values map left to right; an argument that is not found gets no placeholder, and its
      // formatted value goes unused.
      if(!TextUtils.isEmpty(strtmp) && !TextUtils.isEmpty(strtmp)
          && strtmp.indexOf(arg, startIndex) >=0){
        int st = strtmp.indexOf(arg, startIndex);
        // With digits -1, template "a 1234 b 56" and args "1234" and "56" become "a %1$s b %2$s",
        // then "a 1,234 b 56" in a comma-grouping locale.
        String s = "%" + (i + 1) + "$s";
        strtmp.replace(st, st + arg.length(), s);
        startIndex = st +s.length();
      }
      temp[i] = formatThousands(context, arg, digist);
    }
    return String.format(strtmp.toString(), temp);
  }
  
  /**
   * 给文本中的数字添加千分位
   *
   * @param digist 保留的精度位数
   */
  public static String formatNumbersInText(Context context, String inputValue, int digist) {
    boolean should = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    if (!TextUtils.isEmpty(inputValue) && should) {
      // Ranges come back in ascending order, which matches the left-to-right search in
      // formatThousandsTemplate.
      List<Integer[]> indexs = findNumericRanges(inputValue);
      if(!indexs.isEmpty()){
        CharSequence args[] = new CharSequence[indexs.size()];
        for (int i = 0; i < indexs.size(); i++) {
          Integer[] indexPair = indexs.get(i);
          args[i] = inputValue.substring(indexPair[0], indexPair[1]);
        }
        return formatThousandsTemplate(context, inputValue, digist, args);
      }else{
        return inputValue;
      }
    }
    return inputValue;
  }

}
