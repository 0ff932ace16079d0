/*
 * Turns an input that is either a URL under prefixUrl or a local path under rootPath into a
 * StorageFile carrying both forms. prefixUrl and rootPath are shared state, set through the
 * setters before asign or locate is called, and both default to empty. Both lookup methods strip
 * the matching prefix, reject relative parts that climb above the root via isInsideRoot, then
 * rebuild url and path by concatenation.
 */
package cn.teldetor.storage;

import org.apache.commons.lang.StringUtils;

public class StorageRoot {
    private String prefixUrl="";//like http://localhost:8080/web/
    private String rootPath="";//like D:/webapps/web/
    public void setPrefixUrl(String prefixUrl){
        this.prefixUrl=prefixUrl;
    }
    public String getPrefixUrl(){
        return this.prefixUrl;
    }
    public void setRootPath(String rootPath){
        this.rootPath=rootPath;
    }
    public String getRootPath(){
        return this.rootPath;
    }
    /**
     * 将路径转换成一个存储文件对象
     * @param urlOrPath 路径
     * @return 存储文件对象
     */
    public StorageFile asign(String urlOrPath){
        if(StringUtils.isNotBlank(urlOrPath)){
            String fileName=urlOrPath;
            // While prefixUrl is empty, every input starts with it, so this branch is taken and
            // nothing is stripped.
            if(fileName.startsWith(this.getPrefixUrl())){//以prefixUrl开始（如：http://localhost:8080/web/）
                fileName=fileName.substring(this.getPrefixUrl().length());
            }else if(fileName.replaceAll("\\\\", "/").startsWith(this.getRootPath().replaceAll("\\\\", "/"))){//以rootPath开始（如：C:/webapps/web/）
                fileName=fileName.substring(this.getRootPath().length());
            }
            // Forward slashes are forced so the rebuilt url and path use one separator style.
            fileName=fileName.replaceAll("\\\\", "/");
            if(!isInsideRoot(fileName)){
                return null;
            }
            StorageFile file=new StorageFile();
            file.setUrl(this.getPrefixUrl()+fileName);
            file.setPath(this.getRootPath()+fileName);
            return file;
        }else{
            return null;
        }
    }
    /**
     * 将输入路径定位到存储文件对象
     */
    public StorageFile locate(String urlOrPath){
        if(isValid(urlOrPath)){
            // isValid has already confirmed that the chosen prefix is present, so this substring
            // cannot go out of range.
            String relative=isUrl(urlOrPath)?urlOrPath.substring(this.getPrefixUrl().length()):urlOrPath.substring(this.getRootPath().length());
            if(!isInsideRoot(relative)){
                return null;
            }
            StorageFile file=new StorageFile();
            if(isUrl(urlOrPath)){//输入的是URL路径
                file.setUrl(urlOrPath);
                file.setPath(this.getRootPath()+urlOrPath.substring(this.getPrefixUrl().length()));
            }else{//输入的是本地路径（C:/webapps/web/static/jquery/jquery.js）
                file.setUrl(this.getPrefixUrl()+urlOrPath.substring(this.getRootPath().length()));
                file.setPath(urlOrPath);
            }
            return file;
        } else {
            return null;
        }
    }
    /**
     * Walks the segments, counting "." and empty segments as no move and ".." as one step up. For
     * "a/../../b", the depths run 1, 0, -1, so the path is rejected.
     */
    private boolean isInsideRoot(String relative){
        int depth=0;
        for(String segment:relative.split("[/\\\\]")){
            if(segment.equals("..")){
                if(--depth<0){
                    return false;
                }
            }else if(segment.length()>0&&!segment.equals(".")){
                depth++;
            }
        }
        return true;
    }
    /**
     * 判断给定的路径是否为一个url路径
     * @param urlOrPath 需要被判断的路径
     * @return 判断结果
     */
    private boolean isUrl(String urlOrPath){
        // Any other scheme is handled as a local path.
        if(urlOrPath.startsWith("http://")||urlOrPath.startsWith("https://")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 判断给定的路径是否满足获取文件的条件：是一个URL路径，并且以prefixUrl开始；或者是一个本地路径（C:/webapps/web/static/jquery/jquery.js），并且以rootPath开始
     */
    private boolean isValid(String urlOrPath){
        if (StringUtils.isNotBlank(urlOrPath)) {
            if(isUrl(urlOrPath)) {
                return urlOrPath.startsWith(this.getPrefixUrl());
            } else {
                // Unlike asign, backslashes are not normalized here, so separators must match
                // rootPath exactly.
                return urlOrPath.startsWith(this.getRootPath());
            }
        } else {
            return false;
        }
    }
}
