package com.garsanex.control.util;

public class TypeUtils {

    /**
     * True for null or zero.
     */
    public static  boolean NullORZero( Long aLong )//start of NullORZero()
    {
        boolean bRet = false;
        // check if it's null
        if( aLong == null )
            bRet = true;
        else if( aLong != null ) {
            if( aLong.longValue() == 0L)
                bRet = true;

            else
                bRet = false;
        }
        return bRet;

    }//end of NullORZero()


    /**
     * True only when the argument is non-null.
     */
    public static  boolean NotNull( Object aObject )//start of NotNull()
    {
        boolean bRet = false;
        // check if it's null
        if( aObject != null )
            bRet = true;
        return bRet;

    }//end of NotNull()

}
