/*
 * Describes one selectable entry of a list, with id, rel, sortType, name and counter mapped from
 * JSON keys. The selected flag and idSorting carry no JSON annotations and are set only through
 * constructors and setters.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemProperties {
        @SerializedName("Id")
        @Expose
        private int id;
        @SerializedName("Rel")
        @Expose
        private int rel;
        @SerializedName("sortType")
        @Expose
        private String sortType;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Counter")
        @Expose
        private int counter;
        /**
         * Selection state toggled with setSelected; neither constructor nor setter ties it to the
         * JSON fields.
         */
        private boolean selected;
        private String idSorting;

        /**
         * Builds an entry locally without id or rel, so getId returns 0 until setId is called, and
         * idSorting stays null.
         */
        public ItemProperties(String sortType, String name, int counter,boolean selected) {
                this.sortType = sortType;
                this.name = name;
                this.counter = counter;
                this.selected = selected;
        }

        /**
         * Same as the shorter constructor, but also records idSorting.
         */
        public ItemProperties(String sortType, String name, int counter, boolean selected, String idSorting) {
                this.sortType = sortType;
                this.name = name;
                this.counter = counter;
                this.selected = selected;
                this.idSorting = idSorting;
        }

        public String getSortType() {
                return sortType;
        }

        public int getId() {
                return id;
        }

        public void setId(int id) {
                this.id = id;
        }

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public boolean isSelected() {
                return selected;
        }

        public void setSelected(boolean selected) {
                this.selected = selected;
        }

        public String getIdSorting() { return idSorting; }

        public void setIdSorting(String idSorting) { this.idSorting = idSorting; }
}
