/*
 * Stand-in do cliente NetGames (stubs/): não é o framework original, apenas o que o Calrorix usa dele.
 * Fala com o servidor stand-in de stubs/servidor por TCP, uma mensagem (Object[]: tipo e argumentos) por
 * objeto serializado.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

/**
 * Conexão de um jogador com o servidor.
 */
public class Proxy {

	/** Porta do servidor quando o endereço não traz uma; o servidor stand-in usa a mesma. */
	public static final int PORTA_PADRAO = 8765;

	private static final Proxy instance = new Proxy();

	private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<OuvidorProxy>();
	private Socket socket;
	private ObjectOutputStream saida;
	/** Nomes dos jogadores da partida atual, pela posição; null fora de uma partida. */
	private String[] nomes;

	public static Proxy getInstance() {
		return instance;
	}

	Proxy() {
	}

	public void addOuvinte(final OuvidorProxy ouvinte) {
		this.ouvintes.add(ouvinte);
	}

	/**
	 * Conecta ao servidor "host" ou "host:porta" com o jogo de multiplayer.properties.
	 */
	public synchronized void conectar(final String servidor, final String nome)
			throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
		if (this.socket != null) {
			throw new JahConectadoException("Já conectado a " + this.socket.getRemoteSocketAddress());
		}
		final Properties propriedades = new Properties();
		try (InputStream arquivo = Proxy.class.getResourceAsStream("/multiplayer.properties")) {
			if (arquivo == null) {
				throw new ArquivoMultiplayerException("multiplayer.properties não está no classpath");
			}
			propriedades.load(arquivo);
		} catch (IOException e) {
			throw new ArquivoMultiplayerException(e.getMessage());
		}
		final String[] endereco = servidor.trim().split(":");
		try {
			final int porta = endereco.length > 1 ? Integer.parseInt(endereco[1]) : PORTA_PADRAO;
			this.socket = new Socket(endereco[0], porta);
			this.saida = new ObjectOutputStream(this.socket.getOutputStream());
			final ObjectInputStream entrada = new ObjectInputStream(this.socket.getInputStream());
			final Thread leitura = new Thread(() -> ler(entrada), "Proxy-leitura");
			leitura.setDaemon(true);
			leitura.start();
		} catch (IOException | NumberFormatException e) {
			fechar();
			throw new NaoPossivelConectarException(servidor + ": " + e.getMessage());
		}
		enviar("conectar", propriedades.getProperty("jogo"), nome);
	}

	/**
	 * Pede uma partida de numeroJogadores jogadores; a resposta chega aos ouvintes.
	 */
	public synchronized void iniciarPartida(final int numeroJogadores) throws NaoConectadoException {
		if (this.socket == null) {
			throw new NaoConectadoException("Não conectado ao servidor");
		}
		enviar("iniciar", numeroJogadores);
	}

	public synchronized String obterNomeAdversario(final int posicao) {
		return this.nomes[posicao - 1];
	}

	public synchronized void enviaJogada(final Jogada jogada) throws NaoJogandoException {
		if (this.nomes == null) {
			throw new NaoJogandoException("Nenhuma partida em andamento");
		}
		// Serializada a cada envio, a jogada chega como estava agora, mesmo que o objeto seja enviado
		// de novo depois de mudar.
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream objeto = new ObjectOutputStream(bytes)) {
			objeto.writeObject(jogada);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		enviar("jogada", bytes.toByteArray());
	}

	private synchronized void enviar(final Object... mensagem) {
		try {
			this.saida.writeObject(mensagem);
			this.saida.reset();
			this.saida.flush();
		} catch (IOException e) {
			// A thread de leitura vê a conexão fechada e avisa os ouvintes.
			fechar();
		}
	}

	synchronized void fechar() {
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException e) {
			// já fechado
		}
		this.socket = null;
		this.nomes = null;
	}

	private void ler(final ObjectInputStream entrada) {
		try {
			while (true) {
				final Object[] mensagem = (Object[]) entrada.readObject();
				// Os ouvintes são chamados fora do lock: um deles pode esperar por um diálogo.
				switch ((String) mensagem[0]) {
					case "naoIniciada":
						for (OuvidorProxy ouvinte : this.ouvintes) {
							ouvinte.tratarPartidaNaoIniciada((String) mensagem[1]);
						}
						break;
					case "iniciar":
						synchronized (this) {
							this.nomes = (String[]) mensagem[1];
						}
						for (OuvidorProxy ouvinte : this.ouvintes) {
							ouvinte.iniciarNovaPartida((Integer) mensagem[2]);
						}
						break;
					case "jogada":
						final Jogada jogada = (Jogada) new ObjectInputStream(
								new ByteArrayInputStream((byte[]) mensagem[1])).readObject();
						for (OuvidorProxy ouvinte : this.ouvintes) {
							ouvinte.receberJogada(jogada);
						}
						break;
					case "finalizar":
						synchronized (this) {
							this.nomes = null;
						}
						for (OuvidorProxy ouvinte : this.ouvintes) {
							ouvinte.finalizarPartidaComErro((String) mensagem[1]);
						}
						break;
					default:
						throw new IOException("Mensagem desconhecida: " + mensagem[0]);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			fechar();
			for (OuvidorProxy ouvinte : this.ouvintes) {
				ouvinte.tratarConexaoPerdida();
			}
		}
	}
}
