/*
 * Holds a reply with an integer status, a text message and a nested DataBean of account values.
 * Each accessor reads or overwrites exactly one field, with no checks or conversion. Unlike
 * GetUserBean, most nested values are ints. The exceptions are six String fields (mobile, alipay,
 * true_name, code, code_img, transaction_password) and nutrient, which is a List<String>. Fields
 * sharing names with GetUserBean.DataBean therefore differ in type, and copying between the two
 * classes needs explicit conversion.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class LoginBean {

    /**
     * status reads 0 until setStatus runs, so an unset status cannot be told apart from a status
     * of 0.
     */
    private int status;
    private String msg;
    /**
     * data stays null until setData runs, so every nested getter call must be guarded against a
     * null DataBean.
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
     * Hands back the held DataBean itself, so changes made through the result are visible in this
     * reply.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a LoginBean. Its int fields default to 0,
     * and its String and List fields default to null.
     */
    public static class DataBean {

        /**
         * id is an int here but a String in GetUserBean.DataBean; for example, the text "42" must
         * go through Integer.parseInt to fit this field.
         */
        private int id;
        private String mobile;
        private String alipay;
        private String true_name;
        /**
         * money and amount are ints, so they hold only whole numbers; a value such as 12.5 cannot
         * be stored without rounding or truncating first.
         */
        private int money;
        private int fruit;
        private int is_vip;
        /**
         * vip_time, last_time and create_time are ints, so each holds at most 2,147,483,647;
         * anything larger does not fit in these fields.
         */
        private int vip_time;
        private int is_real;
        private String code;
        private String code_img;
        private int is_address;
        private int is_root;
        private int last_time;
        private int amount;
        private int inviter_num;
        private int inviter_count;
        private int is_group;
        private int is_amd;
        private int is_code;
        private int is_wx;
        private int create_time;
        private int frozen_fruit;
        private int order_frozen_fruit;
        private int run_frozen_fruit;
        private int is_sub;
        private int tday_id;
        /**
         * transaction_password is a plain String that the getter returns unchanged and the setter
         * replaces outright.
         */
        private String transaction_password;
        private int use_money;
        private int use_num;
        private int is_account;
        private int red_total;
        private int run_id;
        /**
         * nutrient is the only collection field; it stays null until setNutrient runs, so
         * iterating getNutrient() on an unset bean throws NullPointerException.
         */
        private List<String> nutrient;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getFruit() {
            return fruit;
        }

        public void setFruit(int fruit) {
            this.fruit = fruit;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getVip_time() {
            return vip_time;
        }

        public void setVip_time(int vip_time) {
            this.vip_time = vip_time;
        }

        public int getIs_real() {
            return is_real;
        }

        public void setIs_real(int is_real) {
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

        public int getIs_address() {
            return is_address;
        }

        public void setIs_address(int is_address) {
            this.is_address = is_address;
        }

        public int getIs_root() {
            return is_root;
        }

        public void setIs_root(int is_root) {
            this.is_root = is_root;
        }

        public int getLast_time() {
            return last_time;
        }

        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getInviter_num() {
            return inviter_num;
        }

        public void setInviter_num(int inviter_num) {
            this.inviter_num = inviter_num;
        }

        public int getInviter_count() {
            return inviter_count;
        }

        public void setInviter_count(int inviter_count) {
            this.inviter_count = inviter_count;
        }

        public int getIs_group() {
            return is_group;
        }

        public void setIs_group(int is_group) {
            this.is_group = is_group;
        }

        public int getIs_amd() {
            return is_amd;
        }

        public void setIs_amd(int is_amd) {
            this.is_amd = is_amd;
        }

        public int getIs_code() {
            return is_code;
        }

        public void setIs_code(int is_code) {
            this.is_code = is_code;
        }

        public int getIs_wx() {
            return is_wx;
        }

        public void setIs_wx(int is_wx) {
            this.is_wx = is_wx;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getFrozen_fruit() {
            return frozen_fruit;
        }

        public void setFrozen_fruit(int frozen_fruit) {
            this.frozen_fruit = frozen_fruit;
        }

        public int getOrder_frozen_fruit() {
            return order_frozen_fruit;
        }

        public void setOrder_frozen_fruit(int order_frozen_fruit) {
            this.order_frozen_fruit = order_frozen_fruit;
        }

        public int getRun_frozen_fruit() {
            return run_frozen_fruit;
        }

        public void setRun_frozen_fruit(int run_frozen_fruit) {
            this.run_frozen_fruit = run_frozen_fruit;
        }

        public int getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(int is_sub) {
            this.is_sub = is_sub;
        }

        public String getTransaction_password() {
            return transaction_password;
        }

        public void setTransaction_password(String transaction_password) {
            this.transaction_password = transaction_password;
        }

        public int getUse_money() {
            return use_money;
        }

        public void setUse_money(int use_money) {
            this.use_money = use_money;
        }

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getIs_account() {
            return is_account;
        }

        public void setIs_account(int is_account) {
            this.is_account = is_account;
        }

        public int getRed_total() {
            return red_total;
        }

        public void setRed_total(int red_total) {
            this.red_total = red_total;
        }

        public int getRun_id() {
            return run_id;
        }

        public void setRun_id(int run_id) {
            this.run_id = run_id;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's contents.
         */
        public List<String> getNutrient() {
            return nutrient;
        }

        /**
         * Keeps the reference it is given rather than copying it, so later changes to the caller's
         * list also show up here; passing null resets the field.
         */
        public void setNutrient(List<String> nutrient) {
            this.nutrient = nutrient;
        }

    }
}
