/*
 * Serves a user-administration screen as a Struts2 action. Its public methods read request
 * parameters and compose SQL text, which they wrap in a bracketed request string for
 * SysSocket.sendData or ReqServer.getDataResult. They write plain tokens, JSON-like text or HTML
 * list markup back to the response. Replies come back as nested JSON whose rows sit under form,
 * obj and value; the jsonToList methods reach them by trimming brackets and splitting strings,
 * while strToJson walks the same path with json-lib. The request and response are captured when
 * the instance is built, getWriter must run before anything touches out, and MenuPrant must fill
 * menu and bd before MenuChild recurses over them.
 */
package com.telvazo.action;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.utility.ReqServer;
import com.telvazo.server.UserServer;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.tools.SysSocket;
import com.opensymphony.xwork2.ActionSupport;

import dao.EditUser;
import dao.OA2_ORGAN;
import dao.Role;
import dao.User;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

public class UserAction extends ActionSupport{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both are read from ServletActionContext when the instance is constructed, so the instance
	 * works with the request that is current at that moment; the methods below read parameters and
	 * write output through these two fields.
	 */
	HttpServletRequest request = ServletActionContext
			.getRequest();

	HttpServletResponse response = ServletActionContext
			.getResponse();
	/**
	 * Stays null until getWriter succeeds, so any method that writes output must call getWriter
	 * before touching it.
	 */
	PrintWriter out = null;
	
	/**
	 * Holds the OA2_ORGAN rows loaded by MenuPrant; MenuChild scans it at every recursion level to
	 * find the children of a given OG_IDENT, so it must be filled before MenuChild runs.
	 */
	List<OA2_ORGAN> menu;
	
	/**
	 * Accumulates the organization tree markup; MenuPrant replaces it with a fresh builder before
	 * each build and MenuChild appends to it recursively.
	 */
	StringBuilder bd;
    

    /**
     * Sends one fixed query for OA2_ORGAN rows with a given name and prints the raw reply to
     * standard output; nothing is parsed or written to the response.
     */
    public void test() throws Exception {
        String strsql = "select OG_IDENT,OG_NAME,OG_MAIN,OG_CODE,OG_TYPE,OG_REMARK from OA2_ORGAN where OG_NAME='测试'";
        String strColumn = "'OG_IDENT','OG_NAME','OG_MAIN','OG_CODE','OG_TYPE','OG_REMARK'";
        String OutJson = "";
        String InXml = "[127.0.0.1].['tabl1'."+strColumn+"]=[# "+ strsql+" ]";
        SysSocket ss=new SysSocket ();
        OutJson=ss.sendData(InXml);
        System.out.println(OutJson);
       
    }
	
	/**
	 * Writes the user grid data: it queries the users whose state is not 2, reshapes the reply
	 * into User objects and emits them as {Rows:[...]} text. If getWriter fails it returns without
	 * output.
	 */
	public void getAllUser() {
		if(getWriter()>0){
			return;
		}
		
        String strColumn = "'US_IDENT','US_DATE','US_NAME','US_CODE','US_STATE'";
        // CONVERT with style 23 turns US_DATE into yyyy-mm-dd text on SQL Server, and the CASE
        // maps US_STATE 0, 1 and 2 to display labels, the same codes activation (0) and suspend
        // (1) write. The selected columns must stay in the order of strColumn because jsonToList2
        // reads fields by position.
        String strsql = "select US_IDENT,CONVERT(varchar(100), US_DATE, 23)as 'US_DATE',US_NAME,US_CODE,case US_STATE when 0 then '正常' when 1 then '挂起' when 2 then '已删除' end as  'US_STATE' from OA2_USER where US_STATE <> 2 ORDER BY US_IDENT";
        String OutJson = "";
        String InXml = "[127.0.0.1].['tabl1'."+strColumn+"]=[# "+ strsql+" ]";
        SysSocket ss=new SysSocket ();
        OutJson=ss.sendData(InXml);
        
        // Keeps the text between the first '[' and the last ']', dropping the outer array brackets
        // so jsonToList2 receives a single JSON object; a reply with no ']' makes the second
        // substring throw, and nothing here catches it.
        OutJson = OutJson.substring(OutJson.indexOf("[") + 1);
        OutJson = OutJson.substring(0,OutJson.lastIndexOf("]"));
        
        List<User> users=jsonToList2(OutJson);
        
        String[] columns = { "US_IDENT", "US_DATE", "US_NAME", "US_CODE", "US_STATE" };
        // The columns array only supplies key names; CovertToJson picks each value by its index,
        // so the names must stay in the order US_IDENT, US_DATE, US_NAME, US_CODE, US_STATE.
        String StrJson= CovertToJson("Rows", users, columns);
        out.write(StrJson);
        out.close();
	}
	
	
	/**
	 * Turns one reply object into User rows. Each level is read as text, its first and last
	 * character (the surrounding brackets) are cut off and the rest is parsed as the next object:
	 * form, then obj, then value. The value text holds the rows, e.g. [["5","x","n","c","s"]].
	 */
	public List<User> jsonToList2(String jsondata){
        JSONObject jo = JSONObject.fromObject(jsondata);
        String jsondataArrstr = jo.getString("form");
        
        jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);
        
        jo = JSONObject.fromObject(jsondataArrstr);
        
        String jsonobjArr = jo.getString("obj");

        jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);
        
        jo = JSONObject.fromObject(jsonobjArr);
        String jsonvalueArr = jo.getString("value");

        List<User> dataList = new ArrayList<User>();
        
        try{
        	// Cuts the outer [[ and ]] from the value text. A value shorter than four characters,
        	// such as an empty [] for a query with no rows, makes substring throw, and the catch
        	// turns that into an empty list.
        	jsonvalueArr = jsonvalueArr.substring(2,jsonvalueArr.length() - 2);
        }catch(Exception ex){
        	return dataList;
        }
        if(jsonvalueArr.indexOf("],[") == -1){
        	User user = new User();
        	// Splits only at commas followed by a double quote, so a comma inside a quoted field
        	// stays in that field: "5","a,b" gives "5" and "a,b". Each piece still carries its
        	// quotes, which geteffectivevalue removes; a row with fewer than five fields makes the
        	// index access throw.
        	String[] userarr = jsonvalueArr.split(",(?=\")");
        	user.setUS_IDENT(geteffectivevalue(userarr[0]));
        	user.setUS_DATE(geteffectivevalue(userarr[1]));
        	user.setUS_NAME(geteffectivevalue(userarr[2]));
        	user.setUS_CODE(geteffectivevalue(userarr[3]));
        	user.setUS_STATE(geteffectivevalue(userarr[4]));
        	dataList.add(user);
        	return dataList;
        }
        // 多行数据以 "],[" 分隔
        jsonvalueArr = jsonvalueArr.replace("],[", ";");
        
        // After the replace, rows are separated by ';', e.g. "1","a"],["2","b" becomes
        // "1","a";"2","b" and splits into two rows, each then handled like the single-row branch
        // above.
        String[] datas = jsonvalueArr.split(";");
        
        for(String data : datas){
        	User user = new User();
        	String[] userarr = data.split(",(?=\")");
        	user.setUS_IDENT(geteffectivevalue(userarr[0]));
        	user.setUS_DATE(geteffectivevalue(userarr[1]));
        	user.setUS_NAME(geteffectivevalue(userarr[2]));
        	user.setUS_CODE(geteffectivevalue(userarr[3]));
        	user.setUS_STATE(geteffectivevalue(userarr[4]));
        	dataList.add(user);
        }
        return dataList;
	}
	
    /**
     * Returns the raw parameter as a String or, when issplit is true, the String[] from
     * String.split with splitSign used as a regular expression, so callers cast to the type they
     * asked for. A missing parameter gives null from getParameter, and the split branch then
     * throws NullPointerException.
     */
    public Object getRequestData(String param,boolean issplit,String splitSign){
    	
        if(issplit){
            return request.getParameter(param).split(splitSign);
        }else{
            return request.getParameter(param);
        }
    }

    /**
     * Prints the organization tree markup into the response and, when MenuId is present, appends
     * the ResetPwd answer; the writer is closed only in that second case.
     */
    public void Page_Load(){
    	
    	if(getWriter()>0){
			return;
		}
    	
        // The menu markup is printed first, so when MenuId is present the ResetPwd answer follows
        // it in the same response body.
        MenuPrant();
        
        if (request.getParameter("MenuId")!=null){
            String resp= ResetPwd();
            out.write(resp);
            out.close();
        }

		
	}

    /**
     * Sets the password of the user named by the ID parameter to the fixed value '1'. It answers
     * "NO" when no user information is found for the request or when sending throws, and "yes"
     * whenever sendData returns, without reading the reply.
     */
    public String ResetPwd()
    {
    	// 须已登录
    	if (CommonServer.getUserInfor(request, 0) == null){
    		return "NO";
    	}
    	String OutJson = "";
    	// GetId gives 0 when ID is absent or blank, and the update then targets US_IDENT = 0.
    	String InXml = "[127.0.0.1].sqlexecute(update OA2_USER set US_PWORD= '1' where US_IDENT = " + GetId() + " )";
    	
    	try {
			SysSocket ss=new SysSocket ();
			OutJson=ss.sendData(InXml);
			return "yes";
		} catch (Exception e) {
			return "NO";
		}
       
    }
    
    /**
     * Loads every OA2_ORGAN row into menu, starts bd with an unexpanded top item and its list,
     * lets MenuChild add the top-level organs and their descendants, then prints the markup
     * without closing the writer so a caller can append more. If dataToList returns null,
     * MenuChild throws on menu.size().
     */
    public void MenuPrant()
    {
        String strColumn = "'OG_IDENT','OG_CODE','OG_NAME','OG_MAIN','OG_REMARK','OG_ORDER','OG_TYPE'";
        String sql = "select OG_IDENT,OG_CODE,OG_NAME,OG_MAIN,OG_REMARK,OG_ORDER,OG_TYPE from OA2_ORGAN ";
        menu = dataToList(strColumn, sql);
        
        bd = new StringBuilder();
        bd.append("<li isexpand=\"false\"><span>组织管理</span><ul>");
        // 0 is the OG_MAIN value of top-level organs; rows parsed with an empty OG_MAIN hold -1
        // and are left out of the tree.
        MenuChild(0);
        bd.append("</ul>");
        
        out.print(bd.toString());
    }
    
    /**
     * Appends, in menu order, an item for each organ whose OG_MAIN equals the given id and
     * recurses into it, giving depth-first nesting. Example: rows (1, parent 0) and (2, parent 1)
     * yield item 1, <ul>, item 2, </li>, </ul>, </li>. The OG_MAIN links must form a tree; a chain
     * that leads back to an earlier organ would recurse without end.
     */
    protected void MenuChild(int OG_IDENT)
    {
    	boolean ispass = false;
        
        //菜单项抬头，如果有子项，用“isexpand=false or true(展开状态)"来区分
        
        for (int i = 0; i < menu.size(); i++)
        {
            if (menu.get(i).get_og_main() == OG_IDENT)
            {
                bd.append(" <li url=\"UserInfo.jsp?US_IDENT="+menu.get(i).get_og_ident()+"\" isexpand=\"false\"><span>"+menu.get(i).get_og_name()+"</span>");
                // HaveSon asks the database for the child count rather than scanning menu, so each
                // emitted organ costs one extra round trip; the nested <ul> is added only when
                // that count is positive, while the recursive call runs regardless and appends
                // nothing for a leaf.
                ispass = HaveSon(menu.get(i).get_og_ident());
                if (ispass)
                    bd.append("<ul>");

                //这个是子项--------------------------------------
                MenuChild(menu.get(i).get_og_ident());
                //这个是子项--------------------------------------

                if (ispass)
                    bd.append("</ul>");

                bd.append("</li>");
            }
        }
    }

    // 判断是否有子项
    public boolean HaveSon(int id){
        // Returns whether any OA2_ORGAN row names id as its OG_MAIN, by sending a count query and
        // reading the single value out of the reply.
        String strcount = "select count(OG_IDENT) from OA2_ORGAN where OG_MAIN = "	+ id;
        
		String OutJson = "";
		String InXml = "[127.0.0.1].['tabl1'.'OG_IDENT']=[# " + strcount
				+ "]";
		try {
			SysSocket ss = new SysSocket();
			OutJson = ss.sendData(InXml);
		} catch (Exception ex) {
			// On a send failure this text normally has no brackets, so the substring steps below
			// throw and the exception leaves HaveSon.
			OutJson = "1;" + ex.getMessage();
		}
        
        String json = OutJson;
        
        json = json.substring(json.indexOf("[") + 1);
        json = json.substring(0,json.lastIndexOf("]"));
        
        JSONObject jo = JSONObject.fromObject(json);
        String jsondataArrstr = jo.getString("form");
        
        jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);
        
        jo = JSONObject.fromObject(jsondataArrstr);
        
        String jsonobjArr = jo.getString("obj");

        jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);
        
        jo = JSONObject.fromObject(jsonobjArr);
        
        String jsonvalueArr = jo.getString("value");
        
        // The value text looks like [["3"]]; the characters between the first and last double
        // quote give 3, which is parsed and compared with zero. Two quotes with nothing between
        // them give an empty string and the method returns false.
        int bg = jsonvalueArr.indexOf("\"");
        
        int end = jsonvalueArr.lastIndexOf("\"");
        
        jsonvalueArr = jsonvalueArr.substring(bg+1,end);
        
        if(jsonvalueArr.equals("")){
        	return false;
        }
        
        int count = Integer.parseInt(jsonvalueArr);
        
        if(count > 0){
            return true;
        }
        return false;

    }


	/**
	 * Runs a query whose column list is strColumn and converts the reply into OA2_ORGAN objects
	 * through jsonToList. Any exception, from sending, bracket trimming or parsing, is swallowed
	 * and becomes a null result, so callers must expect null.
	 */
	public List<OA2_ORGAN> dataToList(String strColumn, String strSql) {
		String OutJson = "";
		String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " + strSql
				+ " ]";
		try {
			SysSocket ss = new SysSocket();
			OutJson = ss.sendData(InXml);
			
			OutJson = OutJson.substring(OutJson.indexOf("[") + 1);
	        OutJson = OutJson.substring(0,OutJson.lastIndexOf("]"));
			
			return jsonToList(OutJson);
		} catch (Exception ex) {
			OutJson = "1;" + ex.getMessage();
			return null;
		}
	}


	/**
	 * Same reply walk as jsonToList2, but each row must hold seven fields in the order OG_IDENT,
	 * OG_CODE, OG_NAME, OG_MAIN, OG_REMARK, OG_ORDER, OG_TYPE, with the numeric ones parsed by
	 * Integer.parseInt.
	 */
	public List<OA2_ORGAN> jsonToList(String jsondata){
        JSONObject jo = JSONObject.fromObject(jsondata);
        String jsondataArrstr = jo.getString("form");
        
        jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);

        jo = JSONObject.fromObject(jsondataArrstr);

        String jsonobjArr = jo.getString("obj");

        jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);

        jo = JSONObject.fromObject(jsonobjArr);

        String jsonvalueArr = jo.getString("value");
        
        try{
        	jsonvalueArr = jsonvalueArr.substring(2,jsonvalueArr.length() - 2);
        }catch(Exception ex){
        	return new ArrayList<OA2_ORGAN>();
        }
        
        List<OA2_ORGAN> dataList = new ArrayList<OA2_ORGAN>();
        
        // For one row a non-numeric field throws out of this method and dataToList returns null,
        // whereas in the multi-row loop below the same failure is caught, printed, and the rows
        // parsed before it are returned.
        if(jsonvalueArr.indexOf("],[") == -1){
        	String data = jsonvalueArr;
        	OA2_ORGAN oo = new OA2_ORGAN();
        	String[] ooarr = data.split(",(?=\")");
        	
        	// An empty quoted field stands for a missing number and is stored as -1; for OG_MAIN
        	// that value never equals the root id 0 used by MenuPrant.
        	if(!geteffectivevalue(ooarr[0]).equals("")){
        		oo.set_og_ident(Integer.parseInt(geteffectivevalue(ooarr[0])));
        	}else{
        		oo.set_og_ident(-1);
        	}
        	
           	oo.set_og_code(geteffectivevalue(ooarr[1]));
           	
        	oo.set_og_name(geteffectivevalue(ooarr[2]));
        	
        	if(!geteffectivevalue(ooarr[3]).equals("")){
        		oo.set_og_main(Integer.parseInt(geteffectivevalue(ooarr[3])));
        	}else{
        		oo.set_og_main(-1);
        	}
        	oo.set_og_remark(geteffectivevalue(ooarr[4]));
        	
        	if(!geteffectivevalue(ooarr[5]).equals("")){
        		oo.set_og_order(Integer.parseInt(geteffectivevalue(ooarr[5])));
        	}else{
        		oo.set_og_order(-1);
        	}
        	
        	if(!geteffectivevalue(ooarr[6]).equals("")){
        		oo.set_og_type(Integer.parseInt(geteffectivevalue(ooarr[6])));
        	}else{
        		oo.set_og_type(-1);
        	}
        	dataList.add(oo);
        	return dataList;
        }
        
        jsonvalueArr = jsonvalueArr.replace("],[", ";");
        String[] datas = jsonvalueArr.split(";");
        
        try{
            
            for(String data : datas){
                
            	OA2_ORGAN oo = new OA2_ORGAN();
            	String[] ooarr = data.split(",(?=\")");
            	
            	if(!geteffectivevalue(ooarr[0]).equals("")){
            		oo.set_og_ident(Integer.parseInt(geteffectivevalue(ooarr[0])));
            	}else{
            		oo.set_og_ident(-1);
            	}
            	
               	oo.set_og_code(geteffectivevalue(ooarr[1]));
               	
            	oo.set_og_name(geteffectivevalue(ooarr[2]));
            	
            	if(!geteffectivevalue(ooarr[3]).equals("")){
            		oo.set_og_main(Integer.parseInt(geteffectivevalue(ooarr[3])));
            	}else{
            		oo.set_og_main(-1);
            	}
            	oo.set_og_remark(geteffectivevalue(ooarr[4]));
            	
            	if(!geteffectivevalue(ooarr[5]).equals("")){
            		oo.set_og_order(Integer.parseInt(geteffectivevalue(ooarr[5])));
            	}else{
            		oo.set_og_order(-1);
            	}
            	
            	if(!geteffectivevalue(ooarr[6]).equals("")){
            		oo.set_og_type(Integer.parseInt(geteffectivevalue(ooarr[6])));
            	}else{
            		oo.set_og_type(-1);
            	}
            	dataList.add(oo);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return dataList;
	}
	
    /**
     * Dispatches on which parameter is present, checked in the order id (delete through
     * UserServer.delUser), suspendID, activationID; only the first match runs. Each value goes
     * through Integer.parseInt, so a non-numeric value throws before anything is written, and a
     * request with none of the three leaves the writer open with no output.
     */
    public void ProcessRequest(){
    	
    	if(getWriter()>0){
			return;
		}
    	
    	if(request.getParameter("id")!=null){
            String id =  request.getParameter("id");
            String res = UserServer.delUser(Integer.parseInt(id));
            out.write(res);
            out.close();
        }else if (request.getParameter("suspendID") != null)//挂起用户
        {
            String id = request.getParameter("suspendID");
            String res = suspend(Integer.parseInt(id));
            out.write(res);
            out.close();
        }
        else if (request.getParameter("activationID") != null)//激活用户
        {
            String id = request.getParameter("activationID");
            String res = activation(Integer.parseInt(id));
            out.write(res);
            out.close();
        }
    }

    /**
     * Sets US_STATE to 1, the code getAllUser maps to its state-1 label. Answers lowercase "yes"
     * when sendData returns and "no" when it throws; the reply is not inspected.
     */
    public String suspend(int id){
        String OutJson = "";
        String suspend = "update OA2_USER set US_STATE=1 where US_IDENT = " + id;
        String InXml = "[127.0.0.1].sqlexecute( "+suspend+" )";
        
        SysSocket ts = new SysSocket();
        
        try{
            OutJson = ts.sendData(InXml);
            return "yes";
        }catch(Exception ex){
            return "no";
        }
    }

    /**
     * Mirror of suspend that sets US_STATE back to 0, the state AddSql gives new users.
     */
    public String activation(int id){
        String OutJson = "";
        String strsql = "update OA2_USER set US_STATE=0 where US_IDENT = " + id;
        String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
        
        SysSocket ss = new SysSocket();
        
        try{
            OutJson = ss.sendData(InXml);
            return "yes";
        }catch(Exception ex){
            return "no";
        }
    }
    
    /**
     * Serializes users as {name:[{...},...]}, with the wrapper name unquoted and every key and
     * value wrapped in double quotes; a null getter result is written as "null". An empty list
     * yields an empty string rather than an empty array. Example: one user with id 5 and name a
     * gives {Rows:[{"US_IDENT":"5","US_DATE":"...","US_NAME":"a",...}]}.
     */
    public String CovertToJson(String jsonName, List<User> table, String[] columns)
    {	
        StringBuilder json = new StringBuilder();

        json.append("");
        
        if (table.size() > 0)
        {
        	json.append("{" + jsonName + ":[");
            for (int i = 0; i < table.size(); i++)
            {
                User user = table.get(i);

                json.append("{");
                for (int j = 0; j < columns.length; j++)
                {
                	String key = columns[j];
                	String value = null;
                	
                	// The value is chosen by position j, not by the key text, so columns must list
                	// these five fields in this order; a sixth column would get the value null.
                	switch(j)
                	{
                	case 0:
                		value = user.getUS_IDENT();
                		break;
                	case 1:
                		value = user.getUS_DATE();
                		break;
                	case 2:
                		value = user.getUS_NAME();
                		break;
                	case 3:
                		value = user.getUS_CODE();
                		break;
                	case 4:
                		value = user.getUS_STATE();
                		break;
                	}
                	
                    String keyvalue = "\"" + key + "\"" + ":" + "\"" + value + "\"";
                    json.append(keyvalue);
                    if ((j + 1) < columns.length)
                    {
                        json.append(",");
                    }
                }

                json.append("}");
                if ((i + 1) < table.size())
                {
                    json.append(",");
                }
            }
            json.append("]}");
        }
        return json.toString();
    }
    
	// 去掉值两端的引号
	public String geteffectivevalue(String value){
		// Drops the first and last character, so "abc" with its quotes becomes abc and an empty
		// quoted pair becomes the empty string. Input shorter than two characters makes substring
		// throw.
		if (value.length() == 2) {
			return "";
		}
		return value.substring(1, value.length() - 1);
	}
	
	/**
	 * Writes the stored fields of the user named by ID as one comma-joined line; with ID absent or
	 * blank GetId returns 0 and nothing is written. GetId is evaluated twice, reading the
	 * parameter again each time.
	 */
	public void UserEditPage_Load(){
		
		if(getWriter()>0){
			return;
		}
		
		if (GetId() != 0)
		{
			CreateTell(GetId());
		}
		
	}
	
	/**
	 * Returns the ID parameter as an int, or 0 when it is missing or only blanks. The blank test
	 * trims but parseInt receives the untrimmed text, so surrounding spaces or any non-digit make
	 * it throw NumberFormatException.
	 */
	public int GetId(){
        if(request.getParameter("ID")!=null && !request.getParameter("ID").trim().equals("") ){
        	return Integer.parseInt(request.getParameter("ID"));
        }else{
        	return 0;
        }
	}
	
	/**
	 * Fetches one user's seven columns, converts them with jsonToList3 and writes name, code, an
	 * empty password, date, auth, phone and remark joined by commas. This output order differs
	 * from the datas order that SqlStr and AddSql read (name, code, password, phone, remark, date,
	 * auth).
	 */
	public void CreateTell(long id){
		String OutJson = "";
		String InXml = "[127.0.0.1].['tabl1'.'US_NAME','US_CODE','US_PWORD','US_PHONE','US_REMARK','US_AUTH','US_DATE']=[# " +"select US_NAME,US_CODE,US_PWORD,US_PHONE,US_REMARK,US_AUTH,US_DATE from OA2_USER where US_IDENT = "+id+" ]";
		
		try {
			SysSocket ts = new SysSocket();
			OutJson = ts.sendData(InXml);
		} catch (Exception ex) {
			OutJson = "1;" + ex.getMessage();
		}
		
		OutJson = OutJson.substring(OutJson.indexOf("[") + 1);
        OutJson = OutJson.substring(0,OutJson.lastIndexOf("]"));
        
        List<EditUser> edituserList = jsonToList3(OutJson);
        // jsonToList3 returns null when the reply has no rows, and get(0) then throws, so the id
        // must belong to an existing user.
        EditUser edituser = edituserList.get(0);
        
		String US_NAME = edituser.getUS_NAME(); 
		String US_CODE = edituser.getUS_CODE(); 
		String US_PHONE = edituser.getUS_PHONE();
		String US_REMARK = edituser.getUS_REMARK(); 
		String US_PWORD = ""; // 存储的密码不发给客户端，保存时不更新密码
		String US_AUTH = edituser.getUS_AUTH(); 
		// Keeps the first ten characters of US_DATE; stored date text shorter than ten characters
		// makes substring throw.
		String US_DATE = edituser.getUS_DATE().substring(0,10); 
		
		String datastr = US_NAME+","+US_CODE+","+US_PWORD+","+US_DATE+","+US_AUTH+","+US_PHONE+","+US_REMARK;
		
		//使response设置编码方式为utf-8
		response.setCharacterEncoding("utf-8");  
		// The writer was already obtained in getWriter; under the servlet rules the encoding that
		// governs it is the utf-8 one set there before getWriter was called.
		out.write(datastr);
		out.close();
	}
	
	/**
	 * Same parsing path as jsonToList2 for the seven edit columns in query order: name, code,
	 * password, phone, remark, auth, date. Unlike jsonToList2 and jsonToList4, a value too short
	 * to trim yields null instead of an empty list.
	 */
	public List<EditUser> jsonToList3(String jsondata){
        JSONObject jo = JSONObject.fromObject(jsondata);
        String jsondataArrstr = jo.getString("form");
        
        jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);
        
        jo = JSONObject.fromObject(jsondataArrstr);
        
        String jsonobjArr = jo.getString("obj");

        jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);
        
        jo = JSONObject.fromObject(jsonobjArr);
        String jsonvalueArr = jo.getString("value");

        List<EditUser> dataList = new ArrayList<EditUser>();
        
        try{
        	jsonvalueArr = jsonvalueArr.substring(2,jsonvalueArr.length() - 2);
        }catch(Exception ex){
        	return null;
        }
        if(jsonvalueArr.indexOf("],[") == -1){
        	EditUser edituser = new EditUser();
        	String[] edituserarr = jsonvalueArr.split(",(?=\")");
        	edituser.setUS_NAME(geteffectivevalue(edituserarr[0]));
        	edituser.setUS_CODE(geteffectivevalue(edituserarr[1]));
        	edituser.setUS_PWORD(geteffectivevalue(edituserarr[2]));
        	edituser.setUS_PHONE(geteffectivevalue(edituserarr[3]));
        	edituser.setUS_REMARK(geteffectivevalue(edituserarr[4]));
        	edituser.setUS_AUTH(geteffectivevalue(edituserarr[5]));
        	edituser.setUS_DATE(geteffectivevalue(edituserarr[6]));
        	dataList.add(edituser);
        	return dataList;
        }
        
        jsonvalueArr = jsonvalueArr.replace("],[", ";");
        
        String[] datas = jsonvalueArr.split(";");
        
        for(String data : datas){
        	EditUser edituser = new EditUser();
        	String[] edituserarr = data.split(",(?=\")");
        	edituser.setUS_NAME(geteffectivevalue(edituserarr[0]));
        	edituser.setUS_CODE(geteffectivevalue(edituserarr[1]));
        	edituser.setUS_PWORD(geteffectivevalue(edituserarr[2]));
        	edituser.setUS_PHONE(geteffectivevalue(edituserarr[3]));
        	edituser.setUS_REMARK(geteffectivevalue(edituserarr[4]));
        	edituser.setUS_AUTH(geteffectivevalue(edituserarr[5]));
        	edituser.setUS_DATE(geteffectivevalue(edituserarr[6]));
        	dataList.add(edituser);
        }
        return dataList;
	}
	
	/**
	 * Updates the user named by ID when it is non-zero, otherwise inserts a new one; both paths
	 * write "ok" or "error" depending only on whether sending threw. Exceptions raised while
	 * building the SQL text, such as a short datas list or a non-numeric auth, are not caught
	 * here.
	 */
	public void save()
	{
		if(getWriter()>0){
			return;
		}
		
		if (GetId() != 0)
		{
			String T_Sql = SqlStr(GetId());
			EditSql(T_Sql);
		}
		else
		{
			String add=AddSql();
			String OutJson="";
			String InXml="[127.0.0.1].sqlexecute( "+add+" )";
			String msg;
			
			try {
				SysSocket ts=new SysSocket ();
				OutJson=ts.sendData(InXml);
				msg = "ok";
			} catch (Exception ex) {
				ex.printStackTrace();
				msg="error";
				OutJson="1;" +ex.getMessage();
			}
			out.write(msg);
			out.close();
		}
	}
	
	/**
	 * Builds an update for user id from the datas parameter, split on commas into name, code,
	 * password, phone, remark, date and auth. String.split drops trailing empty strings, so empty
	 * last fields leave fewer than seven elements and the index access throws; a field equal to
	 * the text null is left out of the update.
	 */
	public String SqlStr(int id){
        StringBuilder sbv = new StringBuilder();
        
        String[] dataarr = null;
        
        String US_NAME = null;
        String US_CODE = null;
        String US_PWORD = null;
        String US_PHONE = null;
        String US_REMARK = null;
        String US_DATE = null;
        String US_AUTH = null;
        
        dataarr = (String[])this.getRequestData("datas", true, ",");
        
        US_NAME = dataarr[0].trim();
        US_CODE = dataarr[1].trim();
        US_PWORD = dataarr[2].trim();
        US_PHONE = dataarr[3].trim();
        US_REMARK = dataarr[4].trim();
        US_DATE = dataarr[5].trim();
        US_AUTH = dataarr[6].trim();
        
        sbv.append("update OA2_USER set ");
        
        // Each later fragment begins with the quote that closes the previous value, and the where
        // clause adds the quote closing the last one, so the name clause has to open the chain.
        // Example with name a, code b and every other field null: update OA2_USER set
        // US_NAME='a', US_CODE='b' where US_IDENT = 5.
        if(US_NAME != null && !US_NAME.equals("null")){
        	sbv.append(" US_NAME='"+CommonServer.escape(US_NAME));
        }
        
        if(US_CODE != null && !US_CODE.equals("null")){
        	sbv.append("', US_CODE='"+CommonServer.escape(US_CODE));
        }
        
        if(US_DATE != null && !US_DATE.equals("null")){
        	sbv.append("',US_DATE ='"+CommonServer.escape(US_DATE));
        }
        
        if(US_PWORD != null && !US_PWORD.equals("null")){
        	// 密码不在此处更新
        }
        
        if(US_PHONE != null && !US_PHONE.equals("null")){
        	sbv.append("', US_PHONE='"+CommonServer.escape(US_PHONE));
        }
        
        if(US_REMARK != null && !US_REMARK.equals("null")){
        	sbv.append("', US_REMARK='"+CommonServer.escape(US_REMARK));
        }
        
        if(US_AUTH != null && !US_AUTH.equals("null")){
        	sbv.append("', US_AUTH='"+CommonServer.escape(US_AUTH));
        }
        
        sbv.append("' where US_IDENT = " + id);
        
        return sbv.toString();
        
	}
	
    /**
     * Sends sql as a sqlexecute request, writes "ok" when sendData returns or "error" when it
     * throws, then closes the writer; the reply content is not read.
     */
    public void EditSql(String sql){
    	String OutJson = "";
    	String InXml="[127.0.0.1].sqlexecute("+sql+")";
    	String msg;
    	
    	try {
			SysSocket ts=new SysSocket ();
			OutJson=ts.sendData(InXml);
			msg="ok";
		} catch (Exception ex) {
			msg="error";
			OutJson="1;" +ex.getMessage();
		}
    	
    	out.write(msg);
    	out.close();
    }
    
	/**
	 * Builds the insert for a new user: it reads datas in the same seven-field order as SqlStr,
	 * asks for the current MAX(US_IDENT) and uses that value plus one as the new id. Example: a
	 * maximum of 41 gives US_IDENT 42.
	 */
	public String AddSql(){
		StringBuilder str = new StringBuilder();
		
		String[] dataarr = null;
		String US_NAME = null;
		String US_CODE = null;
		String US_PWORD = null;
		String US_PHONE = null;
		String US_REMARK = null;
		String US_DATE = null;
		String US_AUTH = null;
		
		dataarr = (String[])this.getRequestData("datas", true, ",");
		
		US_NAME = dataarr[0].trim();
		US_CODE = dataarr[1].trim();
		US_PWORD = dataarr[2].trim();
		US_PHONE = dataarr[3].trim();
		US_REMARK = dataarr[4].trim();
		US_DATE = dataarr[5].trim();
		US_AUTH = dataarr[6].trim();

		String strColumn = "'USIDENT'";
		String maxid = "SELECT MAX(US_IDENT) as 'USIDENT' FROM OA2_USER";
	    String OutJson = "";
        String InXml = "[127.0.0.1].['tabl1'."+strColumn+"]=[# "+ maxid+" ]";
        try{
	        SysSocket ts = new SysSocket();
	        System.out.println(InXml);
	        OutJson = ts.sendData(InXml);
	        OutJson = OutJson.substring(OutJson.indexOf("[") + 1);
	        OutJson = OutJson.substring(0,OutJson.lastIndexOf("]"));
        }catch(Exception ex){
        	ex.printStackTrace();
        	OutJson = "1;" + ex.getMessage();
        }
        
        JSONObject jo = JSONObject.fromObject(OutJson);
        String jsondataArrstr = jo.getString("form");
        
        jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);
        
        jo = JSONObject.fromObject(jsondataArrstr);
        
        String jsonobjArr = jo.getString("obj");

        jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);
        
        jo = JSONObject.fromObject(jsonobjArr);
        
        String jsonvalueArr = jo.getString("value");
        
        // The single value sits between the first and last double quote of the value text;
        // Integer.parseInt throws if that text is not a number.
        int bg = jsonvalueArr.indexOf("\"");
        
        int end = jsonvalueArr.lastIndexOf("\"");
        
        jsonvalueArr = jsonvalueArr.substring(bg+1,end);
        
        int US_IDENT = Integer.parseInt(jsonvalueArr) + 1;
        
        str.append("insert into OA2_USER(US_IDENT,US_NAME,US_CODE,US_PWORD,US_PHONE,US_DATE,US_REMARK,US_AUTH,US_STATE) values (" + US_IDENT + ",");
		// The column list puts US_PHONE before US_DATE and US_REMARK, and the values below are
		// appended in that same order, not in the datas order.
		str.append("'"+CommonServer.escape(US_NAME)+"',");
		str.append("'"+CommonServer.escape(US_CODE)+"',");
		str.append("'"+CommonServer.escape(US_PWORD)+"',");
		str.append("'"+CommonServer.escape(US_PHONE)+"',");
		str.append("'"+CommonServer.escape(US_DATE)+"',");
		str.append("'"+CommonServer.escape(US_REMARK)+"',");
		// US_AUTH is inserted as a bare number, so it must parse as an int; US_STATE is fixed at
		// 0, the state activation restores.
		str.append(Integer.parseInt(US_AUTH));
		str.append(",0)");
        
        return str.toString();
	}
    
    /**
     * Runs ResetPwd2 and writes its answer only when MenuId is present; otherwise the writer stays
     * open with no output.
     */
    public void resetAllPwd()
    {
    	if(getWriter()>0){
			return;
		}
    	
        if (request.getParameter("MenuId")!=null)
        {
        	String resp= ResetPwd2();
        	out.write(resp);
        	out.close();
        }
    }
    
    /**
     * Sets the pwd parameter, passed through CommonServer.escape, as the password of every
     * OA2_USER row, since the update has no where clause. It answers "NO" without user
     * information, for a blank password or when sending throws, and "yes" otherwise.
     */
    public String ResetPwd2(){
    	// 须已登录
    	if (CommonServer.getUserInfor(request, 0) == null){
    		return "NO";
    	}
    	String OutJson = "";
        // A missing pwd parameter yields null here and the trim below throws NullPointerException.
        String pwd =(String)this.getRequestData("pwd", false, "");
        
        if (pwd.trim().equals("")){
            return "NO";
        }
        
        String InXml="[127.0.0.1].sqlexecute( update OA2_USER set US_PWORD= '" + CommonServer.escape(pwd) + "' )";
        
        try {
			SysSocket ts=new SysSocket ();
			OutJson=ts.sendData(InXml);
			return "yes";
		} catch (Exception ex) {
			return "NO";
		}
    }
	
	/**
	 * Writes the OA2_TREE entries of class 0 as a bare array of {"id","text"} objects, with OWNER
	 * read as id and TR_NAME as text. If dataToList4 returns null, CovertToJson2 throws on
	 * table.size().
	 */
	public void ComText(){
		if(getWriter()>0){
			return;
		}
		
        String strColumn = "'id','text'";
        String strsql = "select OWNER,TR_NAME from OA2_TREE where tr_class = 0";
        List<Role> rlList = dataToList4(strColumn, strsql);
        String[] columns = { "id", "text" }; 
        // Passing an empty name selects the unwrapped [ ... ] form in CovertToJson2.
        String strJson = CovertToJson2("", rlList, columns);
        out.write(strJson);
        out.close();
	}
	
	 /**
	  * Same send, trim and parse sequence as dataToList but for two-column Role rows; any
	  * exception becomes a null result.
	  */
	 public List<Role>dataToList4(String strColumn,String strSql){
         String OutJson = "";

         String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " +strSql+" ]";
         
         try{
             SysSocket ts = new SysSocket();
             OutJson = ts.sendData(InXml);
             
             OutJson = OutJson.substring(OutJson.indexOf("[") + 1);
             OutJson = OutJson.substring(0,OutJson.lastIndexOf("]"));
             
             return jsonToList4(OutJson);
         }catch(Exception ex){
             OutJson = "1;" + ex.getMessage();
             return null;
         }
	 }


	/**
	 * Reads each row as id then text; a value too short to trim, as for no rows, gives an empty
	 * list.
	 */
	public List<Role> jsonToList4(String jsondata){
        JSONObject jo = JSONObject.fromObject(jsondata);
        String jsondataArrstr = jo.getString("form");
        
        jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);
        
        jo = JSONObject.fromObject(jsondataArrstr);
        
        String jsonobjArr = jo.getString("obj");

        jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);
        
        jo = JSONObject.fromObject(jsonobjArr);
        String jsonvalueArr = jo.getString("value");

        List<Role> dataList = new ArrayList<Role>();
        
        try{
        	jsonvalueArr = jsonvalueArr.substring(2,jsonvalueArr.length() - 2);
        }catch(Exception ex){
        	return dataList;
        }
        
        if(jsonvalueArr.indexOf("],[") == -1){
        	Role rl = new Role();
        	String[] rlarr = jsonvalueArr.split(",(?=\")");
        	rl.setId(geteffectivevalue(rlarr[0]));
        	rl.setText(geteffectivevalue(rlarr[1]));
        	dataList.add(rl);
        	return dataList;
        }
        // 多行数据以 "],[" 分隔
        jsonvalueArr = jsonvalueArr.replace("],[", ";");
        
        String[] datas = jsonvalueArr.split(";");
        
        for(String data : datas){
        	Role rl = new Role();
        	String[] rlarr = data.split(",(?=\")");
        	rl.setId(geteffectivevalue(rlarr[0]));
        	rl.setText(geteffectivevalue(rlarr[1]));
        	dataList.add(rl);
        }
        return dataList;
	}
    
    /**
     * Like CovertToJson but for Role id and text, and an empty jsonName drops the wrapper so the
     * result is a plain array, e.g. [{"id":"3","text":"x"}]. An empty list still gives an empty
     * string.
     */
    public String CovertToJson2(String jsonName, List<Role> table, String[] columns){
        StringBuilder json = new StringBuilder();

        json.append("");
        
        if (table.size() > 0){
        	if(!"".equals(jsonName)){
        		json.append("{" + jsonName + ":[");
        	}else{
        		json.append("[");
        	}
            for (int i = 0; i < table.size(); i++){
            	Role rl = table.get(i);

                json.append("{");
                for (int j = 0; j < columns.length; j++){
                	String key = columns[j];
                	String value = null;
                	switch(j){
                	case 0:
                		value = rl.getId();
                		break;
                	case 1:
                		value = rl.getText();
                		break;
                	}
                	
                    String keyvalue = "\"" + key + "\"" + ":" + "\"" + value + "\"";
                    json.append(keyvalue);
                    if ((j + 1) < columns.length){
                        json.append(",");
                    }
                }

                json.append("}");
                if ((i + 1) < table.size()){
                    json.append(",");
                }
            }
            if(!"".equals(jsonName)){
            	json.append("]}");
            }else{
            	json.append("]");
            }
        }
        return json.toString();
    }
	
	/**
	 * Lists the roles under owner id and flags those already assigned to UserId: the first query
	 * gives the roles, the second the assigned SR_IDENT values, and each matching role gets ident
	 * "1" before all are written as {Rows:[...]} with keys ident, id, text. Both parameters are
	 * required and must be integers.
	 */
	public void TreeCom(){
		if(getWriter()>0){
			return;
		}
		
		int UserId = Integer.parseInt((String)this.getRequestData("UserId", false, ""));
		int id = Integer.parseInt((String)this.getRequestData("id", false, ""));
		
		String[] columns = { "ident","id", "text" }; 
		
		String strColumn = "'id','text'";
        String strsql = "select SR_IDENT,SR_NAME from OA2_ROLE where OWNER = " + id;
        
        List<Role> rlList = dataToList4(strColumn, strsql);
        
        String strColumn2 = "'SR_IDENT'";
        String strsql2 = "select SR_IDENT from OA2_ROLEU where SR_IDENT in (select SR_IDENT FROM OA2_ROLE WHERE OWNER = " + id + ") and USERID="+UserId;
        
        List<String> strList = dataToList5(strColumn2, strsql2);
        
        // Compares role ids with assigned ids as strings; with no assignments jsonToList5 returns
        // a list holding one empty string, which matches no role with a non-empty id.
        for(int i=0;i<rlList.size();i++){
        	Role rl = rlList.get(i);
        	for(int j=0;j<strList.size();j++){
        		if(rl.getId().equals(strList.get(j))){
        			// Roles without a match keep whatever ident Role holds by default, which
        			// CovertToJson3 writes as is.
        			rl.setIdent("1");
        			break;
        		}
        	}
        }
        
        String strJson = CovertToJson3("Rows", rlList, columns);
        
        out.write(strJson);
        out.close();
	}

	 /**
	  * Runs a one-column query and returns its values as strings; any exception is printed and
	  * gives null.
	  */
	 public List<String>dataToList5(String strColumn,String strSql){
         String OutJson = "";

         String InXml = "[127.0.0.1].['tabl1'." + strColumn + "]=[# " +strSql+" ]";
         
         try{
             SysSocket ts = new SysSocket();
             OutJson = ts.sendData(InXml);
             
             OutJson = OutJson.substring(OutJson.indexOf("[") + 1);
             OutJson = OutJson.substring(0,OutJson.lastIndexOf("]"));
             
             return jsonToList5(OutJson);
         }catch(Exception ex){
        	 ex.printStackTrace();
             OutJson = "1;" + ex.getMessage();
             return null;
         }
	 }
	 
	 /**
	  * Returns the first column of each row as a string, relying on one field per row. A value too
	  * short to trim returns a list holding one empty string rather than an empty list.
	  */
	 public List<String> jsonToList5(String jsondata){
         JSONObject jo = JSONObject.fromObject(jsondata);
         String jsondataArrstr = jo.getString("form");
         
         jsondataArrstr = jsondataArrstr.substring(1,jsondataArrstr.length() - 1);
         
         jo = JSONObject.fromObject(jsondataArrstr);
         
         String jsonobjArr = jo.getString("obj");

         jsonobjArr = jsonobjArr.substring(1,jsonobjArr.length() - 1);
         
         jo = JSONObject.fromObject(jsonobjArr);

         String jsonvalueArr = jo.getString("value");

         List<String> dataList = new ArrayList<String>();
         
         try{
         	jsonvalueArr = jsonvalueArr.substring(2,jsonvalueArr.length() - 2);
         }catch(Exception ex){
         	dataList.add("");
         	return dataList;
         }
         
         if(jsonvalueArr.indexOf("],[") == -1){
        	 // For one row the whole trimmed text is a single quoted field, so "12" with its
        	 // quotes becomes 12.
        	 jsonvalueArr = geteffectivevalue(jsonvalueArr);
         	dataList.add(jsonvalueArr);
         	return dataList;
         }
         
         jsonvalueArr = jsonvalueArr.replace("],[", ";");
         
         String[] datas = jsonvalueArr.split(";");
         
         for(String data : datas){
         	 dataList.add(geteffectivevalue(data));
         }
         return dataList;
     }
     
     /**
      * Three-column variant of CovertToJson2 writing ident, id and text for each Role; columns
      * must keep that order because values are picked by index.
      */
     public String CovertToJson3(String jsonName, List<Role> table, String[] columns)
     {
         StringBuilder json = new StringBuilder();

         json.append("");

         
         if (table.size() > 0)
         {
        	 if(!"".equals(jsonName)){
        		json.append("{" + jsonName + ":[");
        	 }else{
        		json.append("[");
        	 }
             for (int i = 0; i < table.size(); i++)
             {
            	 Role rl = table.get(i);

                 json.append("{");
                 for (int j = 0; j < columns.length; j++)
                 {
                 	String key = columns[j];
                 	String value = null;
                 	
                 	switch(j)
                 	{
                 	case 0:
                 		value = rl.getIdent();
                 		break;
                 	case 1:
                 		value = rl.getId();
                 		break;
                 	case 2:
                 		value = rl.getText();
                 		break;
                 	}
                 	
                     String keyvalue = "\"" + key + "\"" + ":" + "\"" + value + "\"";
                     json.append(keyvalue);
                     if ((j + 1) < columns.length)
                     {
                         json.append(",");
                     }
                 }

                 json.append("}");
                 if ((i + 1) < table.size())
                 {
                     json.append(",");
                 }
             }
             if(!"".equals(jsonName)){
            	 json.append("]}");
             }else{
            	 json.append("]");
             }
         }
         return json.toString();
     }
	
	/**
	 * Replaces the roles UserId holds under owner Tid: DelUser removes them, then, if RoleId lists
	 * any ids, one insert adds them back. It writes "yes" on success, "no" if the insert fails,
	 * and an empty string when the delete fails.
	 */
	public void OutUser(){
		if(getWriter()>0){
			return;
		}
		
		String Tid = (String)this.getRequestData("Tid", false, "");
		String RoleId = (String)this.getRequestData("RoleId", false, "");
		String UserId = (String)this.getRequestData("UserId", false, "");
		
        String rets = "";
        
        boolean ispass = DelUser(UserId, Tid);
        
        if (ispass && RoleId.trim().equals("")){
            // 没有要加的角色
            rets = "yes";
        }else if (ispass){
            StringBuilder sb = new StringBuilder();
            String[] sary = RoleId.split(",");
            sb.append("insert into OA2_ROLEU(SR_IDENT,OWNER,USERID,UR_ORDER) ");
            for (int i = 0; i < sary.length; i++){
    	        sb.append("SELECT "+Integer.parseInt(sary[i])+","+Integer.parseInt(Tid)+","+Integer.parseInt(UserId)+",0");
                // The test equals i + 1 != sary.length, so union all goes between rows but not
                // after the last. Example: RoleId 3,7 with Tid 2 and UserId 9 gives insert into
                // OA2_ROLEU(...) SELECT 3,2,9,0 union all SELECT 7,2,9,0. The parseInt calls sit
                // outside any try, so a non-numeric id throws before a reply is written.
                if ((i + 2) != sary.length + 1){
                    sb.append(" union all ");
                }
            }
            String OutJson = "";
            String strsql = sb.toString();
            String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
            try {
				SysSocket ts = new SysSocket();
				OutJson = ts.sendData(InXml);
	            rets= "yes";
			} catch (Exception ex) {
				rets = "no";
			}
        }
        
        out.write(rets);
        out.close();
	}
	
	/**
	 * Deletes every OA2_ROLEU row for the user under owner Tid and returns true when sendData
	 * returns, false when it throws. The parameters are parsed before the try, so a non-numeric
	 * value throws instead of returning false.
	 */
	public boolean DelUser(String UserId,String Tid){
        String OutJson = "";
        
        String strsql = "delete from OA2_ROLEU  where USERID="	+ Integer.parseInt(UserId) + " and OWNER = " + Integer.parseInt(Tid);
        
        String InXml = "[127.0.0.1].sqlexecute( " + strsql + " )";
        
        try {
	        SysSocket ts = new SysSocket();
	        OutJson = ts.sendData(InXml);
	        
	        return true;
		} catch (Exception ex) {
			return false;
		}  
	}
	
	/**
	 * Builds a two-level tree: one query lists all oa2_business rows, then one query per business
	 * lists its oa2_role rows, written as {Rows:[{id:'..',text:'..',children:[...]},...]} with
	 * unquoted keys and single-quoted values. Requests go through ReqServer.getDataResult, tagged
	 * with the caller's remote address instead of the fixed loopback prefix.
	 */
	public void getRoleTree(){
		if(getWriter()>0){
			return;
		}
		
        String OutJson = "";
        
        String strsql = "select bs_ident,bs_name from oa2_business order by bs_ident";
        String strColumn = "'id','text'";
        
        String InXml = "["+request.getRemoteAddr()+"]." + "['tabl1'." + strColumn + "]=[# " + strsql + " ]";
        try{
	        SvrResult oSvrResult = ReqServer.getDataResult(InXml);
	        JSONArray jsonArray2 = strToJson(oSvrResult.m_sData);
	        
	        for(int i=0;i<jsonArray2.size();i++){
	            String strJson = "";
	            String sql = "select sr_ident,sr_name from oa2_role where owner="+jsonArray2.getJSONArray(i).getString(0)+" order by sr_ident";
	            String InXml2 = "["+request.getRemoteAddr()+"]." + "['tabl1'." + strColumn + "]=[# " + sql + " ]";
	            SvrResult oSvrResult2 = ReqServer.getDataResult(InXml2);
	            JSONArray roleArray = strToJson(oSvrResult2.m_sData);
	            
	            for(int j=0;j<roleArray.size();j++){
	            	strJson = strJson +"{id:'"+roleArray.getJSONArray(j).getString(0)+"',text:'"+text(roleArray.getJSONArray(j).getString(1))+"'},";
	            }
	            // Math.max keeps substring valid when a business has no roles, giving children:[];
	            // otherwise it removes the trailing comma.
	            strJson = "children:[" + strJson.substring(0, Math.max(strJson.length() - 1, 0)) + "]";
	            OutJson = OutJson+"{id:'" + jsonArray2.getJSONArray(i).getString(0) + "',text:'" + text(jsonArray2.getJSONArray(i).getString(1)) + "'," + strJson + "},";
	        }
	        // With no business rows OutJson is still empty, substring(0, -1) throws, and the catch
	        // only prints the trace, so no reply is written.
	        OutJson = "{Rows:[" + OutJson.substring(0, OutJson.length() - 1) + "]}";
	        
	        out.write(OutJson);
	        out.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	//单引号内的名称：按JSON转义，单引号加反斜杠
	private static String text(String name){
		return CommonServer.json(name).replace("'", "\\'");
	}
	
	/**
	 * Builds the same tree shape as getRoleTree, limited to the roles userId holds. It lists the
	 * distinct owners in the user's oa2_roleu rows, then for each owner reads the business name
	 * and the user's roles under it, ordered by ur_order. With no owners it writes an empty
	 * string.
	 */
	public void getUserRole(){
		
		if(getWriter()>0){
			return;
		}
		
        String OutJson = "";

        int userId = Integer.parseInt(request.getParameter("userId"));
        
        String strsql = "select distinct(owner) from oa2_roleu where userid = " + userId +" order by owner";
        String strColumn = "'id'";
        String InXml = "["+request.getRemoteAddr()+"]." + "['tabl1'." + strColumn + "]=[# " + strsql + " ]";
        try {
			SvrResult oSvrResult = ReqServer.getDataResult(InXml);
	        JSONArray jsonArray = strToJson(oSvrResult.m_sData);
	        if(jsonArray.size()>0){
	        	for(int i=0;i<jsonArray.size();i++){
	        		String strJson = "";
	        		//取一级名称
	                String sql = "select bs_name from oa2_business where bs_ident = "+jsonArray.getJSONArray(i).getString(0);
	                String InXml2 = "["+request.getRemoteAddr()+"]." + "['tabl1'.'text']=[# " + sql + " ]";
	                SvrResult oSvrResult2 = ReqServer.getDataResult(InXml2);
	                JSONArray jsonArray2 = strToJson(oSvrResult2.m_sData);
	                //查所有的二级名称
	                sql = "select a.sr_ident,b.sr_name from oa2_roleu a left join oa2_role b on a.sr_ident=b.sr_ident where a.userid = " + userId+" and a.owner = "+jsonArray.getJSONArray(i).getString(0)+" order by a.ur_order";
	                InXml2 = "["+request.getRemoteAddr()+"]." + "['tabl1'.'id,text']=[# " + sql + " ]";
	                SvrResult oSvrResult3 = ReqServer.getDataResult(InXml2);
	                JSONArray roleArray = strToJson(oSvrResult3.m_sData);
	                for(int j=0;j<roleArray.size();j++){
	                	strJson = strJson +"{id:'"+roleArray.getJSONArray(j).getString(0)+"',text:'"+text(roleArray.getJSONArray(j).getString(1))+"'},";
	                }
	                // Each owner was read from this user's oa2_roleu rows, so the query for the
	                // same user and owner finds at least one row, leaving a trailing comma for
	                // substring to remove; that is why no Math.max guard is used here.
	                strJson = "children:[" + strJson.substring(0, strJson.length() - 1) + "]";
	                // The business name comes from the first row of its query; an owner with no
	                // oa2_business row makes getJSONArray(0) throw, which the catch only prints.
	                OutJson = OutJson+"{id:'" + jsonArray.getJSONArray(i).getString(0) + "',text:'" + text(jsonArray2.getJSONArray(0).getString(0)) + "'," + strJson + "},";	
	        	}
	        	OutJson = "{Rows:[" + OutJson.substring(0, OutJson.length() - 1) + "]}";
	        }
	        out.write(OutJson);
	        out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}  
	}
	
    /**
     * Unpacks a reply into its rows with json-lib. The text is added to a new array and read back
     * as a JSON array. The path then descends through the first element's form array, that array's
     * first element's obj array, and its first element's value array. Each entry of the result is
     * one row as an array, read by column index with getString.
     */
    private JSONArray strToJson(String data){
        
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(data);
        
        JSONArray jsonArray2 = jsonArray.getJSONArray(0);
        JSONObject jsonObject = jsonArray2.getJSONObject(0);
        jsonArray2 = (JSONArray) jsonObject.get("form");
        jsonObject = jsonArray2.getJSONObject(0);
        jsonArray2 = (JSONArray) jsonObject.get("obj");
        jsonObject = jsonArray2.getJSONObject(0);
        jsonArray2 = (JSONArray) jsonObject.get("value");

        return jsonArray2;
    }
    
    /**
     * Removes one role assignment identified by userId, owner and sr_ident. It writes nothing to
     * the response, swallows send failures, and lets a missing or non-numeric parameter throw from
     * parseInt.
     */
    public void delRole(){
    	String OutJson = "";
        String userId=request.getParameter("userId");
        String owner=request.getParameter("owner");
        String sr_ident=request.getParameter("sr_ident");

        String strsql = "delete from OA2_ROLEU  where USERID=" + Integer.parseInt(userId) + " and OWNER = " + Integer.parseInt(owner) +" and SR_IDENT = "+Integer.parseInt(sr_ident);
        String InXml = "["+request.getRemoteAddr()+"]." + "sqlexecute( " + strsql + " )";
        try {
			SysSocket ts = new SysSocket();
			OutJson = ts.sendData(InXml);
		} catch (Exception e) {
		} 
    }
    
    /**
     * Removes all of the user's assignments under one owner, with the same silent handling as
     * delRole.
     */
    public void delAllRole(){
    	String OutJson = "";
        String userId=request.getParameter("userId");
        String owner=request.getParameter("owner");
        
        String strsql = "delete from OA2_ROLEU  where USERID=" + Integer.parseInt(userId) + " and OWNER = " + Integer.parseInt(owner);
        String InXml = "["+request.getRemoteAddr()+"]." + "sqlexecute( " + strsql + " )";
        try {
			SysSocket ts = new SysSocket();
			OutJson = ts.sendData(InXml);
		} catch (Exception e) {
		} 
    }
    
    /**
     * Adds one assignment row without UR_ORDER, unlike OutUser which sets it to 0; like delRole it
     * produces no response body and ignores send failures.
     */
    public void addRole(){
    	String OutJson = "";
        String userId=request.getParameter("userId");
        String owner=request.getParameter("owner");
        String sr_ident=request.getParameter("sr_ident");
        
        String strsql = "insert into OA2_ROLEU (SR_IDENT,OWNER,USERID) values ("+ Integer.parseInt(sr_ident) +"," + Integer.parseInt(owner) + ","+Integer.parseInt(userId)+")";
        String InXml = "["+request.getRemoteAddr()+"]." + "sqlexecute( " + strsql + " )";
        try {
			SysSocket ts = new SysSocket();
			OutJson = ts.sendData(InXml);
		} catch (Exception e) {
		} 
    }
    
	/**
	 * Sets utf-8 on the response before asking for its writer, because the servlet API applies the
	 * character encoding only when it is set before getWriter, then stores the writer in out.
	 * Returns 0 on success and 1 on IOException; callers treat any positive result as a reason to
	 * return without output.
	 */
	private int getWriter() {
		response.setCharacterEncoding("utf-8");
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}
}
