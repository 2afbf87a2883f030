// Stand-in for the host platform's API: a container of values, iterated over its values.
package gama.api.types.misc;

public interface IContainer<K, V> extends Iterable<V> {

	interface Addressable<K, V> extends IContainer<K, V> {}
}
