/*
 * Carries four lists of selectable options, each option a PropertyBean with an id, a name, a
 * selection flag and a nested list of LowBean sub-options. The whole tree implements Serializable,
 * so Java serialization of a PropertyEntity walks into every PropertyBean and LowBean it holds.
 */
package com.torlevex.pro.model.entity;

import java.io.Serializable;
import java.util.List;

public class PropertyEntity implements Serializable {

    private List<PropertyBean> hobby;
    private List<PropertyBean> industry;
    private List<PropertyBean> label;
    private List<PropertyBean> title;

    public List<PropertyBean> getHobby() {
        return hobby;
    }

    public List<PropertyBean> getIndustry() {
        return industry;
    }

    public List<PropertyBean> getLabel() {
        return label;
    }

    public List<PropertyBean> getTitle() {
        return title;
    }

    public void setHobby(List<PropertyBean> hobby) {
        this.hobby = hobby;
    }

    public void setIndustry(List<PropertyBean> industry) {
        this.industry = industry;
    }

    public void setLabel(List<PropertyBean> label) {
        this.label = label;
    }

    public void setTitle(List<PropertyBean> title) {
        this.title = title;
    }

    public static class PropertyBean implements Serializable {

        private int id;
        private String name;
        /**
         * Exposed through isChoice() and setChoice(), so by JavaBeans naming the property is
         * called choice while the field keeps the is prefix; it is false until setChoice is
         * called.
         */
        private boolean isChoice;
        private List<LowBean> low;

        public int getId() {
            return id;
        }

        public List<LowBean> getLow() {
            return low;
        }

        public String getName() {
            return name;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLow(List<LowBean> low) {
            this.low = low;
        }

        public void setName(String name) {
            this.name = name;
        }


    }

    /**
     * Has to stay Serializable: PropertyBean holds a List of these, and serializing that list
     * throws NotSerializableException for any element that is not.
     */
    public static class LowBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
