/*
 * Opens a SQL Server connection and looks up one OA2_USER row by a fixed phone number, printing
 * whether a match exists and, if it does, that row's US_IDENT.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Test {
	static
	{
		try {
			// Registers the driver once, when the class loads; if the class is absent, the trace
			// is printed and loading carries on.
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static Connection getContConnection() {
		String url = "jdbc:sqlserver://192.168.1.240:1433;databaseName=ERP_CS";
		try {
			return DriverManager.getConnection(url, "sa", "<password>");
		} catch (SQLException e) {
			// The SQLException is dropped, so callers get only this fixed message and not the
			// cause.
			throw new RuntimeException("裕興發生大幅的健康啦");
		}
	}

	public static void main(String[] args) {
		Connection conn = Test.getContConnection();
		String sql = "select * from OA2_USER where US_PHONE= '13800000000'";
		try {
			PreparedStatement pst = conn.prepareStatement(sql);
			ResultSet rs = pst.executeQuery();
			
			boolean found = rs.next();
			System.out.println("121," + found);
			if(found){
				System.out.println(rs.getString("US_IDENT"));
			}
			
			

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
