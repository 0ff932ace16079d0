/*
 * Checks that StorageRoot maps a URL under the prefix, a path under the root, or (for asign only)
 * a relative name to one url/path pair, and gives null for blank input, names outside the prefix
 * or root, and names climbing above the root.
 */
package cn.teldetor.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class StorageRootTest {
    private static final String URL="http://localhost:8080/web/";
    private static final String ROOT="/srv/web/";
    private StorageRoot root;
    @Before
    public void setUp(){
        root=new StorageRoot();
        root.setPrefixUrl(URL);
        root.setRootPath(ROOT);
    }
    /**
     * Both fields must be the fixed prefix or root plus the same relative name.
     */
    private void assertFile(StorageFile file,String name){
        assertEquals(URL+name,file.getUrl());
        assertEquals(ROOT+name,file.getPath());
    }
    @Test
    public void asignTakesUrlPathOrRelativeName(){
        assertFile(root.asign(URL+"static/a.js"),"static/a.js");
        assertFile(root.asign(ROOT+"static/a.js"),"static/a.js");
        assertFile(root.asign("static/a.js"),"static/a.js");
        // Backslashes are expected back as forward slashes.
        assertFile(root.asign("static\\js\\a.js"),"static/js/a.js");
        assertFile(root.asign("\\srv\\web\\static\\a.js"),"static/a.js");
        // A '..' that stays inside the root is kept as written, not collapsed.
        assertFile(root.asign("static/../a.js"),"static/../a.js");
    }
    @Test
    public void locateTakesUrlOrPathUnderRoot(){
        assertFile(root.locate(URL+"static/a.js"),"static/a.js");
        assertFile(root.locate(ROOT+"static/a.js"),"static/a.js");
    }
    @Test
    public void locateGivesNullOutsidePrefixOrRoot(){
        assertNull(root.locate("http://localhost:8080/other/a.js"));
        assertNull(root.locate("/srv/other/a.js"));
        // Unlike asign, locate rejects a bare relative name.
        assertNull(root.locate("static/a.js"));
    }
    @Test
    public void climbingOutOfRootGivesNull(){
        assertNull(root.asign("../etc/passwd"));
        // From static, '../..' climbs two levels, one above the web root.
        assertNull(root.locate(URL+"static/../../a.js"));
        assertNull(root.locate(ROOT+"../etc/passwd"));
    }
    @Test
    public void blankGivesNull(){
        assertNull(root.asign(" "));
        assertNull(root.locate(null));
    }
}
