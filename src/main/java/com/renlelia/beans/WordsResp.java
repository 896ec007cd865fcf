/*
 * Response holder extending BaseBean whose result is a list of WordBean entries; each entry has an
 * integer id plus mark, title and word strings, read and written through plain getters and
 * setters.
 */
package com.renlelia.beans;

import java.util.List;

public class WordsResp extends BaseBean {
    private List<WordBean> result;

    public List<WordBean> getResult() {
        return result;
    }

    public void setResult(List<WordBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be built without an outer response; an id that is never set
     * reads as 0, and unset string fields read as null.
     */
    public static class WordBean {
        private int id;
        private String mark;
        private String title;
        private String word;

        public int getId() {
            return id;
        }

        public String getMark() {
            return mark;
        }

        public String getTitle() {
            return title;
        }

        public String getWord() {
            return word;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
