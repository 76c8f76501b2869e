/*
 * Holds one menu entry's icon, as a resource id or a Drawable, along with its title and subtitle.
 * Values are filled either through the public setters or through the nested Builder. build()
 * passes the Builder to the private constructor, which hands each builder value to the matching
 * setter, so any change to a setter's logic also applies to built items.
 */
package it.renriza.vodafonelean.menu.model;

import android.graphics.drawable.Drawable;

/**
 * Oggetto che rappresenta le voci del menu
 *
 */
public class MenuItem {

    /**
     * Risorsa dell'oggetto
     */
    private Integer iconResId;

    /**
     * Drawable dell'icona
     */
    private Drawable icon;

    /**
     * Titolo dell'oggetto
     */
    private String title;

    /**
     * Sottotitolo dell'oggetto
     */
    private String subtitle;

    /**
     * Returns null when neither the builder nor setIconResId supplied a value, because the field
     * is a boxed Integer.
     */
    public Integer getIconResId() {
        return iconResId;
    }

    /**
     * Kept separately from iconResId, and nothing here makes one override the other, so callers
     * choose which one to show.
     */
    public Drawable getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each chained method returns the same Builder, and any value never set stays null. build()
     * can be called repeatedly, and each call creates a new MenuItem from the builder's current
     * values.
     */
    public static final class Builder {

        private Integer iconResId;

        private int paddingTop;

        private int paddingBottom;

        private int paddingStart;

        private Drawable icon;

        private String title;

        private String subtitle;

        public MenuItem build() {
            return new MenuItem(this);
        }

        public Builder iconResId(Integer iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Reachable only through Builder.build().
     */
    private MenuItem(Builder builder) {
        setIconResId(builder.iconResId);
        setPaddingTop(builder.paddingTop);
        setPaddingBottom(builder.paddingBottom);
        setPaddingStart(builder.paddingStart);
        setIcon(builder.icon);
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
    }

    public void setPaddingTop(int paddingTop) {
    }

    public void setPaddingStart(int paddingStart) {
    }

    public void setPaddingBottom(int paddingBottom) {
    }
}
