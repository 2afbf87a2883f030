// Stand-in for the host platform's API: a GAML matrix, iterated row by row.
package gama.api.types.matrix;

import gama.api.types.misc.IContainer;

public interface IMatrix<T> extends IContainer<Integer, T> {

	int getRows ();

	int getCols ();

	T get (int row, int col);
}
