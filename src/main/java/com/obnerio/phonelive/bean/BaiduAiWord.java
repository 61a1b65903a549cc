/*
 * Holds OCR output as a count plus a list of recognised entries, each holding a single words
 * string.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

/**
 * The text the OCR read.
 */
public class BaiduAiWord {

    /**
     * Stored apart from the list and never checked against words_result.size(), so the two can
     * differ.
     */
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
