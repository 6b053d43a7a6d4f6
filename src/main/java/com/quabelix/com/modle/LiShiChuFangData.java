/*
 * Mutable data holder for one record with four string fields (id, regname, billtime, appointid)
 * and a single DiagsDTO. DiagsDTO in turn carries int prdiagtype and id, strings code and name,
 * and a list of OthersDTO that each hold only a name. Values are read from the outside in, e.g.
 * getDiags().getOthers().get(0).getName(), and any step can be null when that part was never set.
 */
package com.quabelix.com.modle;

import java.util.List;

public class LiShiChuFangData {

    private String id;
    private String regname;
    private String billtime;
    private String appointid;
    /**
     * The top-level id is a String while DiagsDTO.id is an int, so comparing them needs a
     * conversion.
     */
    private DiagsDTO diags;

    public String getId() {
        return id;
    }

    public String getRegname() {
        return regname;
    }

    public String getBilltime() {
        return billtime;
    }

    public String getAppointid() {
        return appointid;
    }

    public DiagsDTO getDiags() {
        return diags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegname(String regname) {
        this.regname = regname;
    }

    public void setBilltime(String billtime) {
        this.billtime = billtime;
    }

    public void setAppointid(String appointid) {
        this.appointid = appointid;
    }

    public void setDiags(DiagsDTO diags) {
        this.diags = diags;
    }

    public static class DiagsDTO {

        /**
         * Unset ints read 0, which cannot be told apart from a real 0 value.
         */
        private int prdiagtype;
        private int id;
        private String code;
        private String name;
        /**
         * Stored and returned as the same list reference with no copy, and null until setOthers is
         * called.
         */
        private List<OthersDTO> others;

        public int getPrdiagtype() {
            return prdiagtype;
        }

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<OthersDTO> getOthers() {
            return others;
        }

        public void setPrdiagtype(int prdiagtype) {
            this.prdiagtype = prdiagtype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOthers(List<OthersDTO> others) {
            this.others = others;
        }

        public static class OthersDTO {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
