/*
 * Plain mutable holder for one record of text values: an id, a title and detail, team contact
 * details, a linked app's link, logo and name, a group of h_ values (amount, date, method, name,
 * phone, status) and a notification with its date. Every field is a public String, so callers can
 * read and write them directly as well as through the accessors. The accessors only return or
 * assign a field, nothing is checked or converted, and an unset field stays null.
 */
package quarenex.lmwall.paper.CalmMod;

public class Mcalm {

    /**
     * Static and non-final, so one value is shared by every instance and any code can reassign it.
     */
    public static String brandCode = "LGEX";

    /**
     * id, title and detail have no accessors in this class, so they are reached through the public
     * fields.
     */
    public String id;
    /**
     * pack_name and teamPhone have setters but no getters here, so reads go through the fields
     * themselves.
     */
    public String pack_name;
    public String title;
    public String detail;
    public String teamName;
    public String teamPhone;
    public String app_link;
    public String app_logo;
    public String app_name;
    public String h_amount;
    public String h_date;
    public String h_method;
    public String h_name;
    public String h_phone;
    public String h_status;
    /**
     * Both fields are declared together, but each has its own getter and setter.
     */
    public String notification,notification_date;

    public String getAppLink() {
        return app_link;
    }
    public String getAppLogo() {
        return app_logo;
    }

    public String getAppName() {
        return app_name;
    }

    public String getHAmount() {
        return h_amount;
    }

    public String getHDate() {
        return h_date;
    }

    public String getHMethod() {
        return h_method;
    }

    public String getHName() {
        return h_name;
    }

    public String getHPhone() {
        return h_phone;
    }

    public String getHStatus() {
        return h_status;
    }
    public String getNotification() {
        return notification;
    }
    public String getNotificationDate() {
        return notification_date;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setNotificationDate(String notification_date) {
        this.notification_date = notification_date;
    }

    public void setPackName(String pack_name) {
        this.pack_name = pack_name;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamPhone(String teamPhone) {
        this.teamPhone = teamPhone;
    }

    public void setAppLink(String app_link) {
        this.app_link = app_link;
    }
    public void setAppLogo(String app_logo) {
        this.app_logo = app_logo;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public void setHAmount(String h_amount) {
        this.h_amount = h_amount;
    }

    public void setHDate(String h_date) {
        this.h_date = h_date;
    }

    public void setHMethod(String h_method) {
        this.h_method = h_method;
    }

    public void setHName(String h_name) {
        this.h_name = h_name;
    }

    public void setHPhone(String h_phone) {
        this.h_phone = h_phone;
    }

    public void setHStatus(String h_status) {
        this.h_status = h_status;
    }
}
