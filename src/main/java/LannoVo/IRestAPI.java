/*
 * Declares REST calls addressed by table name: reads that return strings, by table, id or
 * where-conditions, and writes that take a JSON body or an id.
 */
package LannoVo;

public interface IRestAPI {
    String get(String table);
    String get(String table, int id);
    String get(String table, int id, boolean date);
    String get(String table, String[] where);
    void put(String table, int id, String jsonString);
    void  post(String table, String jsonString);
    void delete(String table, int id);
}
