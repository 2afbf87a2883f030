/*
 * Reads the runs of a sensitivity analysis into column names and a matrix of doubles, from a list
 * of rows, a matrix or a CSV file path.
 */
package gama.extension.stats.sampling;

import gama.api.gaml.types.Cast;
import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import gama.api.types.matrix.GamaMatrix;
import gama.api.types.matrix.IMatrix;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

/** The runs of a sensitivity analysis, from a CSV file's path (with a header) or a matrix. */
record Sample(List<String> names, double[][] rows) {

	static Sample read (IScope scope, Object data) {
		// A list goes through the matrix branch, so it also gets the names column 0, column 1 and
		// so on.
		if (data instanceof List<?> rows) return read(scope, new GamaMatrix<>(rows));
		if (data instanceof IMatrix<?> m) {
			return new Sample(IntStream.range(0, m.getCols()).mapToObj(c -> "column " + c).toList(), IntStream.range(0, m.getRows())
					.mapToObj(r -> IntStream.range(0, m.getCols()).mapToDouble(c -> Cast.asFloat(scope, m.get(r, c))).toArray())
					.toArray(double[][]::new));
		}
		try {
			// Any other value is read as a path via toString; blank lines are dropped, so an empty
			// file fails at get(0) with IndexOutOfBoundsException.
			List<String> lines = Files.readAllLines(Path.of(data.toString())).stream().filter(l -> !l.isBlank()).toList();
			// The split is a plain comma split with no quoting; a non-numeric cell throws
			// NumberFormatException.
			return new Sample(Arrays.stream(lines.get(0).split(",")).map(String::trim).toList(), lines.stream().skip(1)
					.map(l -> Arrays.stream(l.split(",")).mapToDouble(v -> Double.parseDouble(v.trim())).toArray()).toArray(double[][]::new));
		} catch (IOException e) {
			throw new GamaRuntimeException("Cannot read " + data + ": " + e.getMessage());
		}
	}
}
