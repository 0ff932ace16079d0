/*
 * Holds one stored file as a pair: its web URL and its matching path on disk, each set and read
 * through plain accessors.
 */
package cn.teldetor.storage;

public class StorageFile {
    private String url;//like http://localhost:8080/web/static/a.js
    private String path;//like D:/webapps/web/static/a.js
    public void setUrl(String url){
        this.url=url;
    }
    public String getUrl(){
        return this.url;
    }
    public void setPath(String path){
        this.path=path;
    }
    public String getPath(){
        return this.path;
    }
}
