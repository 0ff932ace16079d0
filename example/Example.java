/*
 * Prints, for each argument after the URL prefix and root path, the url and path pairs that asign
 * and locate return for it.
 */
import cn.teldetor.storage.StorageFile;
import cn.teldetor.storage.StorageRoot;

public class Example {
    public static void main(String[] args){
        StorageRoot root=new StorageRoot();
        root.setPrefixUrl(args[0]);
        root.setRootPath(args[1]);
        for(int i=2;i<args.length;i++){
            System.out.println(args[i]);
            System.out.println("  asign:  "+show(root.asign(args[i])));
            System.out.println("  locate: "+show(root.locate(args[i])));
        }
    }
    /**
     * Shows a missing result as null, so printing never dereferences it.
     */
    private static String show(StorageFile file){
        return file==null?"null":file.getUrl()+" -> "+file.getPath();
    }
}
