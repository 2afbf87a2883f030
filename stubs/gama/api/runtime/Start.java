// Stand-in for the host platform: the start that loads the plug-in and evaluates one operator from the command line.
package gama.api.runtime;

import gama.api.additions.AbstractGamlAdditions;
import gama.api.types.list.GamaList;
import gama.api.types.list.IList;
import gaml.additions.stats.GamlAdditions;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Usage: operator arg...; each argument a GAML literal: 3, 2.5, "text", true, [1, [2, 3]]. */
public class Start {

	private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|[\\[\\]]|[^\\[\\],\\s]+");

	public static void main (String[] args) throws Exception {
		new GamlAdditions().initialize();
		IScope scope = IScope.create();
		try {
			Object result = AbstractGamlAdditions.operator(scope, args[0],
					Arrays.stream(args, 1, args.length).map(Start::literal).toArray());
			Map<String, ?> fields = AbstractGamlAdditions.FIELDS.get(result.getClass());
			if (fields == null) {
				System.out.println(result);
			} else {
				fields.keySet().forEach(f -> System.out.println(f + " = " + AbstractGamlAdditions.field(scope, result, f)));
			}
		} catch (GamaRuntimeException e) {
			System.err.println("Error: " + e.getMessage());
			System.exit(1);
		}
	}

	static Object literal (String text) {
		Deque<String> tokens = new ArrayDeque<>();
		Matcher m = TOKEN.matcher(text);
		while (m.find()) { tokens.add(m.group()); }
		return literal(tokens);
	}

	private static Object literal (Deque<String> tokens) {
		String t = tokens.poll();
		if ("[".equals(t)) {
			IList<Object> list = new GamaList<>();
			while (!"]".equals(tokens.peek())) { list.add(literal(tokens)); }
			tokens.poll();
			return list;
		}
		if (t.startsWith("\"")) return t.substring(1, t.length() - 1);
		if ("true".equals(t) || "false".equals(t)) return Boolean.valueOf(t);
		try {
			return t.matches("-?\\d+") ? (Object) Integer.valueOf(t) : Double.valueOf(t);
		} catch (NumberFormatException e) {
			return t;
		}
	}
}
