/*
 * Holds the descriptive fields of one tracked event through plain getters and setters with no
 * validation: type, label, name, category and value as strings, plus an integer priority. Every
 * field starts null or zero until it is set, and a length passed to setSize is discarded.
 */
package com.ixridor.adformtrackingsdk.entities;

public class EventData {
    private String type;
    private String label;
    private String name;
    private String category;
    private String value;
    private int priority;

    public int getPriority() {
        return priority;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public void setSize(int length) {
        // size is not stored
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
