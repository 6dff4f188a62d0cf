/*
 * Turns a string into an ordered list of tokens, using pinyin4j for the characters it recognises
 * as Chinese. One shared instance holds the output format, which the constructor sets once.
 * tokenize walks the text one char at a time, collecting other characters in a buffer and flushing
 * that buffer whenever a Chinese character or the end of the text is reached, so the tokens keep
 * the order of the text.
 */
package com.valrodor.weather.common;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a text into pinyin tokens: one per Chinese character (upper-case pinyin without tone),
 * and one per run of other characters (upper-cased).
 */
public class PinyinHelper {
    /**
     * Created on first use; getInstance is synchronized so two threads cannot each create one.
     */
    private static PinyinHelper instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V, so 绿 gives LV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public ArrayList<PinyinToken> tokenize(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // pinyin4j returns null for a char it does not recognise as Chinese, and that char
            // then counts as an other character.
            String[] pinyins = null;
            try {
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination is only printed; the char then falls through to the
                // other-character branch.
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // The pending run is flushed first so the tokens keep the text's order.
                if (other.length() > 0) {
                    // Locale.ROOT makes upper-casing give the same result whatever the device
                    // locale.
                    tokens.add(new PinyinToken(other.toString().toUpperCase(Locale.ROOT)));
                    other.setLength(0);
                }
                // A char with several readings takes only the first.
                tokens.add(new PinyinToken(pinyins[0]));
            } else if (!Character.isWhitespace(c)) {
                // Whitespace is dropped without ending a run, so "ab cd" gives the single token
                // ABCD.
                other.append(c);
            }
        }
        // A run at the end of the text is flushed here. For example, "a1中b" gives A1, ZHONG and B.
        if (other.length() > 0) {
            tokens.add(new PinyinToken(other.toString().toUpperCase(Locale.ROOT)));
        }
        return tokens;
    }

    public static class PinyinToken {
        /** upper-case pinyin of the characters */
        public final String pinyin;

        public PinyinToken(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
