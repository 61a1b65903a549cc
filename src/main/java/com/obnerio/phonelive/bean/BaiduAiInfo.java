/*
 * Holds an image classification result as a list of entries, each with a name string and a double
 * score.
 */
package com.obnerio.phonelive.bean;

import java.util.List;

/**
 * What the image classifier saw.
 */
public class BaiduAiInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String name;
        /**
         * A double. Nothing in this class sorts or filters results by it, so the list keeps the
         * order it was set in.
         */
        private double score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
