/*
 * Checked exception that carries an integer category from the ExceptionType constants and a string
 * error code, alongside the usual message and cause. The no-argument and cause-only constructors
 * set the category to -1 and the code to an empty string, and the two getters return whatever the
 * constructor stored.
 */
package com.symbol.zapp.exceptionhandler;

public class ZAppCustomException extends Exception {

    private static final long serialVersionUID = -5616349624301273233L;

    /**
     * Groups the category codes 1024 to 1030, and its private constructor keeps it from being
     * created.
     */
    public class ExceptionType {

        public static final int VALIDATION_EXECPTION = 1024;
        public static final int HTTP_CONNECTION_EXECPTION = 1025;
        public static final int SERVER_RESPONSE_EXECPTION = 1026;
        public static final int DEVICE_EXECPTION = 1027;
        public static final int PARSER_EXECPTION = 1028;
        public static final int DATABASE_EXECPTION = 1029;
        public static final int NO_INTERNET = 1030;

        private ExceptionType() {
        }
    }

    /**
     * Both fields are transient, so Java serialization skips them, and a deserialized instance
     * holds 0 and null here.
     */
    private final transient int mExecptionType;
    private final transient String mErrorCode;

    public ZAppCustomException() {

        mExecptionType = -1;
        mErrorCode = "";
    }

    public ZAppCustomException(int pExeceptionType, String pErrorCode,
            String pDetailMessage, Throwable pThrowable) {

        super(pDetailMessage, pThrowable);
        this.mExecptionType = pExeceptionType;
        this.mErrorCode = pErrorCode;
    }

    public ZAppCustomException(int pExeceptionType,
                               String pErrorCode,
                               String pDetailMessage) {

        super(pDetailMessage);
        this.mExecptionType = pExeceptionType;
        this.mErrorCode = pErrorCode;
    }

    public ZAppCustomException(Throwable throwable) {

        super(throwable);
        this.mExecptionType = -1;
        this.mErrorCode = "";
    }

    public String getErrorCode() {

        return mErrorCode;
    }

    public int getExecptionType() {

        return mExecptionType;
    }
}
