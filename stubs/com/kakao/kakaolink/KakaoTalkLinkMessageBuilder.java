// Stand-in for the Kakao SDK (not served here): builds the text of a KakaoTalk message.
package com.kakao.kakaolink;

import com.kakao.util.KakaoParameterException;

public class KakaoTalkLinkMessageBuilder {
    private String text;

    public KakaoTalkLinkMessageBuilder addText(String text) {
        this.text = text;
        return this;
    }

    /**
     * The flag is ignored in this stub; the Kakao SDK records it in the message.
     */
    public KakaoTalkLinkMessageBuilder setForwardable(boolean forwardable) {
        return this;
    }

    public String build() throws KakaoParameterException {
        if (text == null || text.length() == 0) {
            throw new KakaoParameterException("a message needs text");
        }
        return text;
    }
}
