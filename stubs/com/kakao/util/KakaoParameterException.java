// Stand-in for the Kakao SDK (not served here): thrown when a KakaoTalk message can't be built.
package com.kakao.util;

public class KakaoParameterException extends Exception {
    public KakaoParameterException(String message) {
        super(message);
    }
}
