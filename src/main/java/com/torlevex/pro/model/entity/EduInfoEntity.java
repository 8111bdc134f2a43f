/*
 * Holds one education record: a school name, a url string and a nested degree made of a name and a
 * number. Each value is read and written through plain getters and setters.
 */
package com.torlevex.pro.model.entity;

public class EduInfoEntity {
    private DegreeBean degree;
    private String school;
    private String url;

    public DegreeBean getDegree() {
        return degree;
    }

    public String getSchool() {
        return school;
    }

    public String getUrl() {
        return url;
    }

    public void setDegree(DegreeBean degree) {
        this.degree = degree;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getName and setName work on the field chinese. Code that goes by accessor names sees a
     * property called name, while code that reads fields directly sees chinese.
     */
    public static class DegreeBean {
        // The degree name is delivered in the "chinese" field
        private String chinese;
        private int number;

        public String getName() {
            return chinese;
        }

        public int getNumber() {
            return number;
        }

        public void setName(String chinese) {
            this.chinese = chinese;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
