/*
 * String checks where null and empty count as missing, plus charset re-decoding that returns null
 * or empty input unchanged.
 */
package com.ai.secframe.hn.util;

public abstract class StringUtils {
   public final static boolean isNull(String input) throws Exception{
      
      if(input==null||input.equals("")){
        return true;
      }
      else{
        return false;
      }
   
   }
   
   public final static boolean isBlankNull(String input) throws Exception{
      
      // Whitespace-only input such as "  " is treated the same as null or empty.
      if(isNull(input)||input.trim().equals("")){
        return true;
      }
      else{
        return false;
      }
   
   }
   
   public final static String decode(String input ,String oldCharset,String newCharset) throws Exception{
      
      if(StringUtils.isNull(input)){
        return input;
      }
      
      // The string is encoded to bytes with oldCharset, and those bytes are then read back as
      // newCharset.
      return (new String(input.getBytes(oldCharset),newCharset));
   
   }
   
  
}
