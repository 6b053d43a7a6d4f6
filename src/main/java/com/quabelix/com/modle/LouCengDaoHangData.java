/*
 * Response envelope with code, msg, success and timestamp around a list of DataDTO. Each DataDTO
 * groups RoomsDTO entries under a buildingType, and each RoomsDTO lists room strings for one
 * floor. For example, one building whose floor "1" holds ["101","102"] gives
 * getData().get(0).getRooms().get(0).getRoom().size() == 2.
 */
package com.quabelix.com.modle;

import java.util.ArrayList;
import java.util.List;

public class LouCengDaoHangData {

    private int code;
    private String msg;
    private boolean success;
    private String timestamp;
    /**
     * Starts as an empty list so getData is non-null by default, though setData(null) can still
     * make it null.
     */
    private List<DataDTO> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String buildingType;
        /**
         * Unlike data, rooms has no initializer and is null until setRooms is called.
         */
        private List<RoomsDTO> rooms;

        public String getBuildingType() {
            return buildingType;
        }

        public List<RoomsDTO> getRooms() {
            return rooms;
        }

        public void setBuildingType(String buildingType) {
            this.buildingType = buildingType;
        }

        public void setRooms(List<RoomsDTO> rooms) {
            this.rooms = rooms;
        }

        public static class RoomsDTO {

            private String floor;
            /**
             * Also null until setRoom is called, with no empty-list default.
             */
            private List<String> room;

            public String getFloor() {
                return floor;
            }

            public List<String> getRoom() {
                return room;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setRoom(List<String> room) {
                this.room = room;
            }
        }
    }

}
