/*
 * Reads and writes permission records in OA2_AUTHORITY, nodes in OA2_TREE, roles in OA2_ROLE and
 * role-to-permission links in OA2_ROLEA through plain JDBC. Each method opens its own connection,
 * runs its statements, and closes the statement and connection in a finally block. No transaction
 * spans several statements or calls, and no state is kept between calls. SQL errors are printed
 * and swallowed, so callers see them only as false, an empty list, 0 or an empty string. The
 * insert methods take their primary keys as arguments, while getMaxID and getRoleMaxID report the
 * current largest keys of the tree and role tables.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.BusinessAuthorityDao;
import com.telvazo.twyth.domain.AuthOrity;
import com.telvazo.twyth.domain.Business;
import com.telvazo.twyth.domain.Tree;
import com.telvazo.twyth.util.JDBCUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Registered with its full class name as the bean name, so injection by name must use this exact
 * string.
 */
@Repository("com.telvazo.twyth.dao.impl.BusinessAuthorityDaoImpl")
public class BusinessAuthorityDaoImpl extends BaseDaoImpl<Tree> implements BusinessAuthorityDao {
    /**
     * Returns the OA2_AUTHORITY rows whose SA_IDENT equals mId as Business objects carrying ident,
     * name and remark. An unmatched id or an SQL error gives an empty list, never null. Unlike the
     * other methods, it gets its connection from JDBCUtil.getConnection2.
     */
    @Override
    public List<Business> getDataById(int mId) {
        List<Business> list = new ArrayList<>();
        // The id is appended to the SQL text instead of being bound, so the prepared statement has
        // no placeholders.
        String sql = new StringBuilder().append("select SA_IDENT,SA_NAME,SA_REMARK from OA2_AUTHORITY where SA_IDENT=").append(mId).toString();
        Connection con = JDBCUtil.getConnection2();
        PreparedStatement stm = null;
        try {
            stm = con.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();
            while (rs.next()) {
                Business bs = new Business();
                bs.setIdent(rs.getInt("SA_IDENT"));
                bs.setName(rs.getString("SA_NAME"));
                bs.setRemark(rs.getString("SA_REMARK"));
                list.add(bs);
            }
        } catch (SQLException e) {
            // After a failure the list is still returned, holding whatever rows were read before
            // the error.
            e.printStackTrace();
        }finally {
            // Closing runs whether or not the query succeeded; a failed close is printed and the
            // result is still returned.
            try {
                stm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Overwrites the name and remark of the OA2_AUTHORITY row keyed by mId and reports whether at
     * least one row changed.
     */
    @Override
    public boolean setDataTxt(int mId, String name, String text) {
        // SA_IDENT is set to mId, the same value the WHERE clause matches, so the key stays as it
        // was. Only the three SET values are placeholders, because the WHERE value is already part
        // of the text.
        String sql = new StringBuilder().append("update OA2_AUTHORITY set SA_IDENT=?,SA_NAME=?,SA_REMARK=? where SA_IDENT=").append(mId)
                .toString();
        Connection con = JDBCUtil.getConnection();
        PreparedStatement stm = null;
        boolean re = false;
        try {
            stm = con.prepareStatement(sql);
            stm.setInt(1, mId);
            stm.setString(2, name);
            stm.setString(3, text);
            int rs = stm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                stm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Renames the OA2_TREE node with TR_IDENT mId; returns false when no node matched or the
     * update failed.
     */
    @Override
    public boolean setDataTree(int mId, String name) {
        String sql = "update OA2_TREE set TR_NAME=? where TR_IDENT=?";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setString(1, name);
            psm.setInt(2, mId);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Inserts a tree node with the given TR_IDENT and name; every other column takes the fixed
     * literal in the statement. Any SQLException returns false.
     */
    @Override
    public boolean insertDataTree(int mId, String aname) {
        // This statement differs from the one in addHomeTree only in TR_ORDER, TR_DATA and
        // TR_TYPE; TR_MAIN is 1005 in both.
        String sql =
                "insert into OA2_TREE(TR_IDENT,TR_ORDER,TR_DATA,TR_TYPE,TR_LEVEL,TR_MAIN,OWNER,TR_NAME,TR_CLASS) values(?,8,1005,1,0,1005,1,?,4) ";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);
            psm.setString(2, aname);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Adds an OA2_AUTHORITY row keyed by mId with OWNER 1 and SA_ORDER 0; true when a row was
     * inserted, false on any SQLException.
     */
    @Override
    public boolean insertDataTable(int mId, String aname, String atext) {
        String sql = "insert into OA2_AUTHORITY(SA_IDENT,SA_NAME,OWNER,SA_REMARK,SA_ORDER) values(?,?,1,?,0)";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);
            psm.setString(2, aname);
            psm.setString(3, atext);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Deletes only the OA2_TREE row with TR_IDENT mId. Unlike deleteAuthorData, it leaves in place
     * any role named after the node.
     */
    @Override
    public boolean deleteDataTree(int mId) {
        String sql = "delete from OA2_TREE where TR_IDENT=?";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Deletes the OA2_AUTHORITY row with SA_IDENT mId; true if at least one row was removed.
     */
    @Override
    public boolean deleteDataTable(int mId) {
        String sql = "delete from OA2_AUTHORITY where SA_IDENT=?";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Inserts a tree node with the given key and name, using the fixed values of this statement
     * for every other column.
     */
    @Override
    public boolean addHomeTree(int mId, String mname) {
        String sql =
                "insert into OA2_TREE(TR_IDENT,TR_ORDER,TR_DATA,TR_TYPE,TR_LEVEL,TR_MAIN,OWNER,TR_NAME,TR_CLASS) values(?,0,1001,2,0,1005,1,?,4) ";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);

            psm.setString(2, mname);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Lists every OA2_AUTHORITY row, filling only ident and name on each AuthOrity; remarks are
     * not copied.
     */
    @Override
    public List<AuthOrity> viewPermissions(int mId) {
        String sql = "select * from OA2_AUTHORITY";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        List<AuthOrity> list = new ArrayList<>();
        try {
            psm = con.prepareStatement(sql);
            ResultSet rs = psm.executeQuery();
            while (rs.next()) {
                AuthOrity bs = new AuthOrity();
                bs.setIdent(rs.getInt("SA_IDENT"));
                bs.setName(rs.getString("SA_NAME"));
                list.add(bs);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Removes the role named like tree node mId and then the node itself, each on its own
     * connection.
     */
    @Override
    public boolean deleteAuthorData(int mId) {
        // The role delete has to run first. Its subquery reads TR_NAME from the tree row, so once
        // the node is gone the subquery finds nothing and no role is removed.
        String sql = "delete from  OA2_ROLE where SR_NAME=(select TR_NAME from OA2_TREE where TR_IDENT=?)";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean reRole = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                reRole = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Runs even if the role delete failed or matched nothing, so the node can go while its
        // role stays. Nothing undoes the first delete if this one fails.
        String sql2 = "delete from  OA2_TREE where TR_IDENT=?";
        Connection con2 = JDBCUtil.getConnection();
        PreparedStatement psm2 = null;
        boolean reTree = false;
        try {
            psm2 = con2.prepareStatement(sql2);
            psm2.setInt(1, mId);
            int rs2 = psm2.executeUpdate();
            if (rs2 > 0) {
                reTree = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm2.close();
                con2.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // True only when both deletes removed at least one row. For example, a node whose name
        // matches no role yields false even though the node itself was deleted.
        if (reRole && reTree) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the largest TR_IDENT in OA2_TREE. On an empty table max yields SQL NULL, which
     * getInt reports as 0, the same value returned after an SQL error.
     */
    @Override
    public int getMaxID() {
        String sql = "select max(TR_IDENT)id from OA2_TREE";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        int maxid = 0;
        try {
            psm = con.prepareStatement(sql);
            ResultSet rs = psm.executeQuery();
            // An aggregate without GROUP BY returns exactly one row, so this loop runs once.
            while (rs.next()) {
                maxid = rs.getInt("id");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return maxid;
    }

    /**
     * Returns the SA_IDENT values linked in OA2_ROLEA to the role named name; an unknown name
     * gives an empty list.
     */
    @Override
    public List<Integer> ischecked(String name) {
        String sql = "select SA_IDENT from OA2_ROLEA where SR_IDENT =(" + "  select SR_IDENT from OA2_ROLE where SR_NAME=?)";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        List<Integer> list = new ArrayList<>();
        try {
            psm = con.prepareStatement(sql);
            psm.setString(1, name);
            ResultSet rs = psm.executeQuery();
            while (rs.next()) {
                list.add(rs.getInt("SA_IDENT"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Sets the name and remark of tree node mId. Parameters are bound by index, so index 3 is the
     * WHERE key even though it is bound first.
     */
    @Override
    public boolean updateTree(int mId, String name, String gtext) {
        String sql = "update OA2_TREE set TR_NAME=?,TR_REMARK=? where TR_IDENT=?";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(3, mId);
            psm.setString(1, name);
            psm.setString(2, gtext);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Renames every OA2_ROLE row named aname to name; true if any row changed.
     */
    @Override
    public boolean updateRole(String name, String aname) {
        String sql = "update OA2_ROLE set SR_NAME=? where SR_NAME=?";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setString(1, name);
            psm.setString(2, aname);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Replaces the permission links of the role named name with the ids in checked, a
     * comma-separated list such as "3,7". It works in three steps: delete the old links, look up
     * the role key, then insert one link per entry.
     */
    @Override
    public boolean updateRoleaz(String name, String checked) {
        // If clearing the old links throws, the method returns false before running any later
        // step.
        String sql = " delete  from OA2_ROLEA where SR_IDENT =(" + "  select SR_IDENT from OA2_ROLE where SR_NAME=?)";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        try {
            psm = con.prepareStatement(sql);
            psm.setString(1, name);
            psm.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The role key is read with a separate query after the delete. If several rows share the
        // name, the last one read wins.
        String sql2 = "select SR_IDENT from OA2_ROLE where SR_NAME=?";
        Connection con2 = JDBCUtil.getConnection();
        PreparedStatement psm2 = null;
        String id = "";
        try {
            psm2 = con2.prepareStatement(sql2);
            psm2.setString(1, name);
            ResultSet rs = psm2.executeQuery();
            while (rs.next()) {
                id = rs.getString("SR_IDENT");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm2.close();
                con2.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // An unknown role name stops here with false; in that case the delete above matched
        // nothing.
        if (id.isEmpty()) {
            return false;
        }
        boolean re = true;
        // A null or empty checked leaves the role with no links and returns true. Example: "3,7"
        // splits into "3" and "7", giving two inserts that each bind the role key and one entry.
        String str[] = StringUtils.isEmpty(checked) ? new String[0] : checked.split(",");
        for (int i = 0; i < str.length; i++) {
            String sql3 = " insert into OA2_ROLEA values(1,0,?,0,?)";
            Connection con3 = JDBCUtil.getConnection();
            PreparedStatement psm3 = null;
            try {
                psm3 = con3.prepareStatement(sql3);
                // Integer.parseInt throws NumberFormatException for a non-numeric entry such as "
                // 7". That exception is not caught, so it leaves the method after earlier entries
                // were already inserted.
                psm3.setInt(1, Integer.parseInt(id));
                psm3.setInt(2, Integer.parseInt(str[i]));
                psm3.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
                // A failed insert marks the result false, but the loop goes on with the remaining
                // entries, so the role can end up with only some of its links.
                re = false;
            }finally {
                try {
                    psm3.close();
                    con3.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return re;
    }

    /**
     * Returns TR_REMARK of node mId. The result is an empty string when no node matches or on
     * error, but null when the node exists and its remark is SQL NULL, since getString returns
     * null then.
     */
    @Override
    public String treeRemark(int mId) {
        String sql = "   select TR_REMARK from OA2_TREE where TR_IDENT=?";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        String data = "";
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, mId);
            ResultSet rs = psm.executeQuery();
            while (rs.next()) {
                data = rs.getString("TR_REMARK");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Inserts a tree node keyed by id, with mId stored in TR_MAIN and gtext as the remark. For
     * example, mId 5 and id 42 store TR_IDENT 42 and TR_MAIN 5; the other columns are fixed
     * literals.
     */
    @Override
    public boolean addDataTree2(int mId, int id, String name, String gtext) {
        String sql =
                "insert into OA2_TREE(TR_IDENT,TR_ORDER,TR_REMARK,TR_DATA,TR_TYPE,TR_LEVEL,TR_MAIN,OWNER,TR_NAME,TR_CLASS) values(?,8,?,1006,1,0,?,1,?,4) ";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, id);
            psm.setString(2, gtext);
            psm.setInt(3, mId);
            psm.setString(4, name);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    /**
     * Same as getMaxID but over SR_IDENT in OA2_ROLE: 0 for an empty table or after an error.
     */
    @Override
    public int getRoleMaxID() {
        String sql = "select max(SR_IDENT)id from OA2_ROLE";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        int maxid = 0;
        try {
            psm = con.prepareStatement(sql);
            ResultSet rs = psm.executeQuery();
            while (rs.next()) {
                maxid = rs.getInt("id");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return maxid;
    }

    /**
     * Adds an OA2_ROLE row with the given key and name, OWNER 1, and zero for order, type and
     * data; true when the row was inserted.
     */
    @Override
    public boolean addDataRole(int roleId, String name) {
        String sql = " insert into OA2_ROLE(SR_IDENT,OWNER,SR_NAME,SR_ORDER,SR_TYPE,SR_DATA) values (?,1,?,0,0,0)";
        Connection con = JDBCUtil.getConnection();
        PreparedStatement psm = null;
        boolean re = false;
        try {
            psm = con.prepareStatement(sql);
            psm.setInt(1, roleId);
            psm.setString(2, name);
            int rs = psm.executeUpdate();
            if (rs > 0) {
                re = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            try {
                psm.close();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return re;
    }
}
