/*
 * Holds a person's idcard, name and area from the constructor; signNo stays null until it is
 * assigned.
 */
package dorrolia.model;

public class User {
    public String signNo;
    public String idcard ;
    public String name ;
    public String area ;

    public User(String idcard, String name,String area){
        this.idcard=idcard;
        this.name = name;
        this.area = area;
    }
}
