/*
 * A container of plain event classes posted between screens; it holds no state of its own.
 */
package com.torlevex.pro.model.entity;

/**
 * EventBus events shared between screens.
 */
public class CommonEvent {

    /**
     * A change to an ask or dynamic: type 0 = starred, 1 = one more comment, 3 = shield state.
     */
    public static class askDyList {
        private int type;
        /**
         * The id of the ask or dynamic the change applies to. setId allows it to be changed after
         * construction.
         */
        private int id;

        /**
         * Leaves type and id at 0, so an event built this way reads as a starred change.
         */
        public askDyList() {
        }

        public askDyList(int type, int id) {
            this.type = type;
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
