package br.ufsc.inf.leobr.cliente;

import static org.junit.Assert.assertNotNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * O outro jogador dos testes: um segundo Proxy, cujos eventos ficam numa fila.
 */
public final class Oponente implements OuvidorProxy {

	/**
	 * Declared in the Proxy package so it can use the package-private Proxy constructor and
	 * fechar; its connection is separate from Proxy.getInstance(), which the game uses.
	 */
	private final Proxy proxy = new Proxy();
	/**
	 * Unbounded, so the Proxy read thread adds events without blocking while the test thread takes
	 * them in proximo.
	 */
	private final BlockingQueue<Object> eventos = new LinkedBlockingQueue<Object>();

	public Oponente() {
		this.proxy.addOuvinte(this);
	}

	/** Conecta e pede uma partida de dois jogadores, como faz o jogo. */
	public void conectar(final int porta, final String nome) throws Exception {
		this.proxy.conectar("localhost:" + porta, nome);
		this.proxy.iniciarPartida(2);
	}

	public void enviar(final Jogada jogada) throws Exception {
		this.proxy.enviaJogada(jogada);
	}

	/** Fecha a conexão, como um jogador que sai do jogo. */
	public void sair() {
		this.proxy.fechar();
	}

	/** O próximo evento recebido do tipo dado, pulando os outros. */
	public <T> T proximo(final Class<T> tipo) throws InterruptedException {
		while (true) {
			// Each wait is capped at 10 seconds, and a timeout gives null and fails the test.
			// Events of other types are dropped for good.
			final Object evento = this.eventos.poll(10, TimeUnit.SECONDS);
			assertNotNull("nenhum " + tipo.getSimpleName() + " recebido", evento);
			if (tipo.isInstance(evento)) {
				return tipo.cast(evento);
			}
		}
	}

	public void finalizarPartidaComErro(final String message) {
		this.eventos.add(message);
	}

	public void iniciarNovaPartida(final Integer posicao) {
		this.eventos.add(posicao);
	}

	public void receberJogada(final Jogada jogada) {
		this.eventos.add(jogada);
	}

	/**
	 * Messages and lost connections are not queued, so proximo never returns them.
	 */
	public void receberMensagem(final String msg) {
	}

	public void tratarConexaoPerdida() {
	}

	public void tratarPartidaNaoIniciada(final String message) {
		this.eventos.add(message);
	}
}
