// Plain stand-in for the Easemob 2.x chat SDK's util (com.easemob.util), written for this project
// from its callers: the pinyin of Chinese text, through the platform's ICU transliterator.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    /** One token a character: source the character, target its pinyin (itself when it has none). */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); ) {
            int end = i + Character.charCount(input.codePointAt(i));
            String source = input.substring(i, end);
            tokens.add(new Token(source, transliterator.transliterate(source).trim()));
            i = end;
        }
        return tokens;
    }

    public static class Token {
        public final String source;
        public final String target;

        public Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }
}
