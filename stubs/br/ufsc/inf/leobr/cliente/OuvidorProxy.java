/*
 * Stand-in do cliente NetGames (stubs/): não é o framework original, apenas o que o Calrorix usa dele.
 */
package br.ufsc.inf.leobr.cliente;

/**
 * Recebe os eventos que chegam do servidor, na thread de leitura do Proxy.
 */
public interface OuvidorProxy {

	void finalizarPartidaComErro(String message);

	void iniciarNovaPartida(Integer posicao);

	void receberJogada(Jogada jogada);

	void receberMensagem(String msg);

	void tratarConexaoPerdida();

	void tratarPartidaNaoIniciada(String message);
}
