// Stand-in for the host platform's API: a GAML list.
package gama.api.types.list;

import gama.api.types.misc.IContainer;
import java.util.List;

public interface IList<E> extends List<E>, IContainer.Addressable<Integer, E> {}
