// Stand-in for the host platform's API: the plain GAML matrix, made of a list of rows.
package gama.api.types.matrix;

import java.util.Iterator;
import java.util.List;

public class GamaMatrix<T> implements IMatrix<T> {

	private final List<? extends List<?>> rows;

	@SuppressWarnings ("unchecked")
	public GamaMatrix (List<?> rows) { this.rows = (List<? extends List<?>>) rows; }

	@Override
	public int getRows () { return rows.size(); }

	@Override
	public int getCols () { return rows.isEmpty() ? 0 : rows.get(0).size(); }

	@SuppressWarnings ("unchecked")
	@Override
	public T get (int row, int col) { return (T) rows.get(row).get(col); }

	@SuppressWarnings ("unchecked")
	@Override
	public Iterator<T> iterator () { return (Iterator<T>) rows.stream().flatMap(List::stream).iterator(); }
}
