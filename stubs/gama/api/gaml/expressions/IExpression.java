// Stand-in for the host platform's API: a GAML expression, evaluated in a scope.
package gama.api.gaml.expressions;

import gama.api.runtime.IScope;

public interface IExpression {

	Object value (IScope scope);
}
