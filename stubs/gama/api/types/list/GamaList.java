// Stand-in for the host platform's API: the plain GAML list.
package gama.api.types.list;

import java.util.ArrayList;
import java.util.Collection;

public class GamaList<E> extends ArrayList<E> implements IList<E> {

	public GamaList () {}

	public GamaList (Collection<? extends E> values) { super(values); }
}
