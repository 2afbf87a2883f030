// Stand-in for the host platform's API: the plain GAML map, in the order of insertion.
package gama.api.types.map;

import java.util.LinkedHashMap;

public class GamaMap<K, V> extends LinkedHashMap<K, V> implements IMap<K, V> {}
