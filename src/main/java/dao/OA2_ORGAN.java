/*
 * Bean of seven _og_ values, four int and three String, each behind a getter and setter that keep
 * the underscore prefix. The int fields default to 0 when never set, so an unset value looks the
 * same as a real 0.
 */
package dao;

public class OA2_ORGAN {

	private int _og_ident;
	private String _og_code;
	private String _og_name;
	private int _og_main;
	private String _og_remark;
	private int _og_order;
	private int _og_type;
	
	public int get_og_ident() {
		return _og_ident;
	}
	public void set_og_ident(int _og_ident) {
		this._og_ident = _og_ident;
	}
	public String get_og_code() {
		return _og_code;
	}
	public void set_og_code(String _og_code) {
		this._og_code = _og_code;
	}
	public String get_og_name() {
		return _og_name;
	}
	public void set_og_name(String _og_name) {
		this._og_name = _og_name;
	}
	public int get_og_main() {
		return _og_main;
	}
	public void set_og_main(int _og_main) {
		this._og_main = _og_main;
	}
	public String get_og_remark() {
		return _og_remark;
	}
	public void set_og_remark(String _og_remark) {
		this._og_remark = _og_remark;
	}
	public int get_og_order() {
		return _og_order;
	}
	public void set_og_order(int _og_order) {
		this._og_order = _og_order;
	}
	public int get_og_type() {
		return _og_type;
	}
	public void set_og_type(int _og_type) {
		this._og_type = _og_type;
	}
	@Override
	public String toString() {
		// Fields appear sorted by name, not in declaration order.
		return "OA2_ORGAN [_og_code=" + _og_code + ", _og_ident=" + _og_ident + ", _og_main=" + _og_main + ", _og_name="
				+ _og_name + ", _og_order=" + _og_order + ", _og_remark=" + _og_remark + ", _og_type=" + _og_type + "]";
	}
	
	
	
	
	
}
