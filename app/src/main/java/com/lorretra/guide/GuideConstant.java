/*
 * Lists the guide pages as enum constants, each pairing an image resource with a title string and
 * a description string. The declaration order of the constants is the order in which the activity
 * builds the page rows and steps through them.
 */
package com.lorretra.guide;

public class GuideConstant {
    public enum ITEM {
        BASE(
            R.drawable.img_guide1,R.string.guide_item_01,R.string.guide_item_01_description),
        DOWNLOAD(
            R.drawable.img_guide2, R.string.guide_item_02,R.string.guide_item_02_description),
        KEY(
            R.drawable.img_guide3,R.string.guide_item_03,R.string.guide_item_03_description),
        FILE(
            R.drawable.img_guide4,R.string.guide_item_04,R.string.guide_item_04_description),
        MULTIPLE(
            R.drawable.img_guide5,R.string.guide_item_05,R.string.guide_item_05_description),
        MORE(
            R.drawable.img_guide6,R.string.guide_item_06,R.string.guide_item_06_description);

        private int imgID;
        private int titleStrID;
        private int descriptionID;
        /**
         * Stores the three resource ids through the public setters. Enum constants are single
         * shared instances, so a later setter call changes the value every reader sees.
         */
        ITEM(int imgID , int titleStrID,int descriptionID){
            setImgID(imgID);
            setTitleStrID(titleStrID);
            setDescriptionID(descriptionID);
        }

        public int getImgID() {
            return imgID;
        }

        public void setImgID(int imgID) {
            this.imgID = imgID;
        }

        public void setTitleStrID(int titleStrID) {
            this.titleStrID = titleStrID;
        }

        public int getTitleStrID() {
            return titleStrID;
        }

        public void setDescriptionID(int descriptionID) {
            this.descriptionID = descriptionID;
        }

        public int getDescriptionID() {
            return descriptionID;
        }
    }
}
