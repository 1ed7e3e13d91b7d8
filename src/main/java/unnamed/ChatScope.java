/*
 * Chat scopes that each carry a display label; format joins name and message as "name: msg" and
 * does not use the label.
 */
package unnamed;

public enum ChatScope
{
	LOCATION("Общий"),
	GLOBAL("Глобальный"),
	GROUP("Отряд"),
	PM("ЛС");
	private static final String fmt = "%s: %s";
	private final String label;
	
	private ChatScope(String label)
	{
		this.label = label;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public String format(String name, String msg)
	{
		return String.format(fmt, name, msg);
	}
	
}
