// Stand-in for the host platform's API: a GAML map, iterated over its values.
package gama.api.types.map;

import gama.api.types.misc.IContainer;
import java.util.Iterator;
import java.util.Map;

public interface IMap<K, V> extends Map<K, V>, IContainer.Addressable<K, V> {

	@Override
	default Iterator<V> iterator () { return values().iterator(); }
}
