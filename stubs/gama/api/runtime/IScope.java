// Stand-in for the host platform's API: the scope in which operators run and expressions are evaluated.
package gama.api.runtime;

import java.util.HashMap;
import java.util.Map;

public interface IScope {

	Object getVar (String name);

	void setVar (String name, Object value);

	static IScope create () {
		Map<String, Object> variables = new HashMap<>();
		return new IScope() {

			@Override
			public Object getVar (String name) { return variables.get(name); }

			@Override
			public void setVar (String name, Object value) { variables.put(name, value); }
		};
	}
}
