/*
 * Stand-in do cliente NetGames (stubs/): não é o framework original, apenas o que o Calrorix usa dele.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoConectadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public NaoConectadoException(final String mensagem) {
		super(mensagem);
	}
}
