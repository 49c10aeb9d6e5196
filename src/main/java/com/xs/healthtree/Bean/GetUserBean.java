/*
 * Holds a reply made of an integer status, a text message and a nested DataBean of per-user
 * values. Every getter returns its field unchanged, and every setter overwrites its field with no
 * checks. The nested object stays null until setData is called, so code reading
 * getData().getMoney() or similar must null-check first. Nearly every nested value is a String,
 * including ones whose names read as counts, amounts, flags or times, so callers parse them
 * themselves. Only is_ad and is_pass are ints, and they read 0 rather than null when never set.
 */
package com.xs.healthtree.Bean;

/**
 * Instances start with status 0 and with msg and data both null, since no constructor assigns
 * anything.
 */
public class GetUserBean {

    /**
     * Being a primitive int, status can never be null, but a reply whose status was never set
     * reads the same as one whose status was set to 0.
     */
    private int status;
    /**
     * msg stays null until setMsg runs, so calling a method such as msg.length() on an unset reply
     * throws NullPointerException.
     */
    private String msg;
    /**
     * All per-user values sit behind this single reference; when it is null, none of the DataBean
     * getters can be reached.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same DataBean instance that is held, not a copy, so calling a setter on the
     * result changes this reply's data directly.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested object at once; passing null detaches every per-user value, and
     * later getData calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created and filled on its own without an enclosing
     * GetUserBean. Every field starts null except the two int fields, which start at 0, and no
     * accessor converts, trims or checks what it stores.
     */
    public static class DataBean {

        /**
         * id is text here, while LoginBean.DataBean stores a field of the same name as an int, so
         * moving a value between the two needs an explicit conversion such as Integer.parseInt.
         */
        private String id;
        private String openid;
        private String mobile;
        private String alipay;
        /**
         * money and the similarly named numeric-looking fields are strings, so the chosen parse
         * decides what is accepted: Double.parseDouble("12.50") gives 12.5,
         * Integer.parseInt("12.50") throws NumberFormatException, and for a null field parseDouble
         * throws NullPointerException while parseInt throws NumberFormatException.
         */
        private String money;
        private String wx;
        private String wx_nick;
        private String fruit;
        private String nutrient;
        private String upload_duty;
        private String trd_duty;
        private String run_duty;
        /**
         * Flag-like fields such as is_vip, is_real and is_root are strings, so a test written as
         * "1".equals(getIs_vip()) stays false on null, whereas getIs_vip().equals("1") throws
         * NullPointerException when the field was never set.
         */
        private String is_vip;
        /**
         * vip_time, last_time and create_time are plain strings with no format enforced, so any
         * date or number parsing and its failures belong to the caller.
         */
        private String vip_time;
        private String is_real;
        private String code;
        private String code_img;
        private String is_address;
        private String is_root;
        private String last_time;
        private String amount;
        private String inviter_num;
        private String inviter_count;
        private String is_group;
        private String is_amd;
        private String is_code;
        private String is_wx;
        private String create_time;
        private String true_name;
        private String frozen_fruit;
        private String is_sub;
        private String order_frozen_fruit;
        private String advert_id;
        private String go_id;
        private String read;
        private String run_id;
        private String tday_id;
        /**
         * ddz and trd are stored and returned as given; nothing in this class reads or combines
         * them.
         */
        private String ddz;
        private String trd;
        private String level_name;
        private String level_id;
        private String adcoin;
        /**
         * costomer_tel keeps its spelling in both the field and its accessor names getCostomer_tel
         * and setCostomer_tel, so code looking up these names must match that spelling exactly.
         */
        private String costomer_tel;
        private String is_account;
        private String user_info;
        private String vip_money;
        private String code_day;
        private String headimgurl;
        private String shop_url;
        private String spread_url;
        private String home;
        private String jd_boin;
        private String ad_value;
        private String multiple_values;
        private String ad_people_sum;
        private String gso_num;
        private String gvv_num;
        private String pass_msg;
        /**
         * is_ad and is_pass are the only int fields in DataBean; because they are primitives they
         * default to 0, so "never set" and "set to 0" look the same.
         */
        private int is_ad;
        private int is_pass;
        private String beans;
        private String frozen_beans;
        private String is_alipay;
        private String is_pay;
        private String my_money;
        private String is_enroll;
        private String my_adcoin;
        private String code_new_img;
        private String prop;

        /**
         * Returns a primitive int, so unlike the String getters it needs no null check before
         * comparing, for example getIs_pass() == 0.
         */
        public int getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(int is_pass) {
            this.is_pass = is_pass;
        }

        /**
         * multiple_values is a single String despite its name; the class does no splitting, so any
         * division into parts happens in the caller.
         */
        public String getMultiple_values() {
            return multiple_values;
        }

        public void setMultiple_values(String multiple_values) {
            this.multiple_values = multiple_values;
        }

        /**
         * shop_url and spread_url are stored as raw text; nothing here checks that they parse as
         * URLs before a caller opens them.
         */
        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public String getSpread_url() {
            return spread_url;
        }

        public void setSpread_url(String spread_url) {
            this.spread_url = spread_url;
        }


        /**
         * frozen_beans sits beside beans as separate text, and no method in this class adds,
         * subtracts or compares the two.
         */
        public String getFrozen_beans() {
            return frozen_beans;
        }

        public void setFrozen_beans(String frozen_beans) {
            this.frozen_beans = frozen_beans;
        }

        public String getAd_people_sum() {
            return ad_people_sum;
        }

        public void setAd_people_sum(String ad_people_sum) {
            this.ad_people_sum = ad_people_sum;
        }

        public String getAd_value() {
            return ad_value;
        }

        public void setAd_value(String ad_value) {
            this.ad_value = ad_value;
        }

        /**
         * Like getIs_pass, this returns an int default of 0 when the field was never set; callers
         * cannot tell that apart from an explicit 0.
         */
        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public String getPass_msg() {
            return pass_msg;
        }

        public void setPass_msg(String pass_msg) {
            this.pass_msg = pass_msg;
        }

        public String getGvv_num() {
            return gvv_num;
        }

        public void setGvv_num(String gvv_num) {
            this.gvv_num = gvv_num;
        }

        public String getGso_num() {
            return gso_num;
        }

        public void setGso_num(String gso_num) {
            this.gso_num = gso_num;
        }

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getBeans() {
            return beans;
        }

        public void setBeans(String beans) {
            this.beans = beans;
        }

        /**
         * code_new_img and code_img are independent fields; setting one leaves the other
         * unchanged.
         */
        public String getCode_new_img() {
            return code_new_img;
        }

        public void setCode_new_img(String code_new_img) {
            this.code_new_img = code_new_img;
        }



        /**
         * Accessor names copy the field names, underscores included, so jd_boin is reached through
         * getJd_boin and setJd_boin.
         */
        public String getJd_boin() {
            return jd_boin;
        }

        public void setJd_boin(String jd_boin) {
            this.jd_boin = jd_boin;
        }

        /**
         * wx_nick and nickname are two separate String fields with their own accessors; writing
         * one does not update the other.
         */
        public String getWx_nick() {
            return wx_nick;
        }

        public void setWx_nick(String wx_nick) {
            this.wx_nick = wx_nick;
        }

        public String getMy_money() {
            return my_money;
        }

        public void setMy_money(String my_money) {
            this.my_money = my_money;
        }

        public String getIs_enroll() {
            return is_enroll;
        }

        public void setIs_enroll(String is_enroll) {
            this.is_enroll = is_enroll;
        }

        public String getUpload_duty() {
            return upload_duty;
        }

        public void setUpload_duty(String upload_duty) {
            this.upload_duty = upload_duty;
        }

        public String getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(String advert_id) {
            this.advert_id = advert_id;
        }

        public String getMy_adcoin() {
            return my_adcoin;
        }

        public void setMy_adcoin(String my_adcoin) {
            this.my_adcoin = my_adcoin;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        /**
         * adcoin and my_adcoin are kept apart; this class never derives one from the other.
         */
        public String getAdcoin() {
            return adcoin;
        }

        public void setAdcoin(String adcoin) {
            this.adcoin = adcoin;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public String getTrd_duty() {
            return trd_duty;
        }

        public void setTrd_duty(String trd_duty) {
            this.trd_duty = trd_duty;
        }

        public String getRun_duty() {
            return run_duty;
        }

        public void setRun_duty(String run_duty) {
            this.run_duty = run_duty;
        }

        public String getDdz() {
            return ddz;
        }

        public void setDdz(String ddz) {
            this.ddz = ddz;
        }

        public String getTrd() {
            return trd;
        }

        public void setTrd(String trd) {
            this.trd = trd;
        }

        public String getRun_id() {
            return run_id;
        }

        public void setRun_id(String run_id) {
            this.run_id = run_id;
        }

        public String getTday_id() {
            return tday_id;
        }

        public void setTday_id(String tday_id) {
            this.tday_id = tday_id;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        /**
         * nickname's accessors come before its field declaration below; Java allows members in any
         * order, and the field still belongs to each DataBean and starts null.
         */
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Declared after its getter and setter but behaves like every other String field here:
         * null until setNickname runs.
         */
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getVip_money() {
            return vip_money;
        }

        public void setVip_money(String vip_money) {
            this.vip_money = vip_money;
        }

        public String getCode_day() {
            return code_day;
        }

        public void setCode_day(String code_day) {
            this.code_day = code_day;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getUser_info() {
            return user_info;
        }

        public void setUser_info(String user_info) {
            this.user_info = user_info;
        }

        public String getIs_account() {
            return is_account;
        }

        public void setIs_account(String is_account) {
            this.is_account = is_account;
        }

        public String getCostomer_tel() {
            return costomer_tel;
        }

        public void setCostomer_tel(String costomer_tel) {
            this.costomer_tel = costomer_tel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Stores the argument as given, so setMoney("") is accepted here and only fails later,
         * when Double.parseDouble("") throws NumberFormatException in the caller.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getFruit() {
            return fruit;
        }

        public void setFruit(String fruit) {
            this.fruit = fruit;
        }

        /**
         * nutrient is a single String here, while LoginBean.DataBean declares a field of the same
         * name as List<String>, so the two cannot be assigned to each other directly.
         */
        public String getNutrient() {
            return nutrient;
        }

        public void setNutrient(String nutrient) {
            this.nutrient = nutrient;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_time() {
            return vip_time;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode_img() {
            return code_img;
        }

        public void setCode_img(String code_img) {
            this.code_img = code_img;
        }

        public String getIs_address() {
            return is_address;
        }

        public void setIs_address(String is_address) {
            this.is_address = is_address;
        }

        public String getIs_root() {
            return is_root;
        }

        public void setIs_root(String is_root) {
            this.is_root = is_root;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * inviter_num and inviter_count are two separate text fields, and the class does not keep
         * them consistent with each other.
         */
        public String getInviter_num() {
            return inviter_num;
        }

        public void setInviter_num(String inviter_num) {
            this.inviter_num = inviter_num;
        }

        public String getInviter_count() {
            return inviter_count;
        }

        public void setInviter_count(String inviter_count) {
            this.inviter_count = inviter_count;
        }

        public String getIs_group() {
            return is_group;
        }

        public void setIs_group(String is_group) {
            this.is_group = is_group;
        }

        public String getIs_amd() {
            return is_amd;
        }

        public void setIs_amd(String is_amd) {
            this.is_amd = is_amd;
        }

        public String getIs_code() {
            return is_code;
        }

        public void setIs_code(String is_code) {
            this.is_code = is_code;
        }

        public String getIs_wx() {
            return is_wx;
        }

        public void setIs_wx(String is_wx) {
            this.is_wx = is_wx;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * frozen_fruit and order_frozen_fruit sit beside fruit as independent strings; no method
         * here relates their values.
         */
        public String getFrozen_fruit() {
            return frozen_fruit;
        }

        public void setFrozen_fruit(String frozen_fruit) {
            this.frozen_fruit = frozen_fruit;
        }

        public String getOrder_frozen_fruit() {
            return order_frozen_fruit;
        }

        public void setOrder_frozen_fruit(String order_frozen_fruit) {
            this.order_frozen_fruit = order_frozen_fruit;
        }

        public String getGo_id() {
            return go_id;
        }

        public void setGo_id(String go_id) {
            this.go_id = go_id;
        }

        public String getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(String is_sub) {
            this.is_sub = is_sub;
        }

        /**
         * is_alipay and is_pay, like the other flag fields, are Strings that may be null, so the
         * same null-safe comparison applies to them.
         */
        public String getIs_alipay() {
            return is_alipay;
        }

        public void setIs_alipay(String is_alipay) {
            this.is_alipay = is_alipay;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

    }
}
