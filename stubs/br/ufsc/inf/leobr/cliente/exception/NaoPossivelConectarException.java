/*
 * Stand-in do cliente NetGames (stubs/): não é o framework original, apenas o que o Calrorix usa dele.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoPossivelConectarException extends Exception {

	private static final long serialVersionUID = 1L;

	public NaoPossivelConectarException(final String mensagem) {
		super(mensagem);
	}
}
